/*
 * Console debug output with a timestamp prefix, switched on and off through a static flag shared
 * by all callers, plus stack-trace printing for exceptions.
 */
package com.sellavex.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 此类提供用于程序调试的方法
 */
public class Debug {

    private static boolean debug = true;
    /**
     * No method assigns this flag, so printException prints every stack trace it is given.
     */
    private static boolean error = true;

    public static void setDebug(boolean aDebug) {
        debug = aDebug;
    }

    public static void out(String outStr) {
        if (!debug) {
            return;
        }
        // The leading newline separates entries with a blank line.
        System.out.println("\n" + getTimeStamp() + " " + outStr);
    }

    public static void out(Object obj) {
        if (!debug) {
            return;
        }
        System.out.println("\n" + getTimeStamp() + " " + obj);
    }

    public static void printException(Exception ex) {
        if (!error) {
            return;
        }
        ex.printStackTrace();
    }

    /**
     * A fresh formatter per call means concurrent callers never share one SimpleDateFormat, which
     * is not thread-safe.
     */
    private static String getTimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }
}
