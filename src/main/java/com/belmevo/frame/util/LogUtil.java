/*
 * Returns a log4j Logger named after the given class by passing it straight to Logger.getLogger.
 */
package com.belmevo.frame.util;

import org.apache.log4j.Logger;

/**
 * 取得log4j日志记录器
 */
public class LogUtil {

    public static Logger getLogger(Class cls) {
        return Logger.getLogger(cls);
    }
}
