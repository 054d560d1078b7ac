/*
 * Static helpers that convert strings to dates, timestamps and decimals and back, re-decode
 * Latin-1 text as GBK, and escape ampersands. Most of them return null for null input.
 * String2Timestamp and String2BigDecimal turn any parse failure into null or zero instead, while
 * String2Date lets the parse error reach its caller.
 */
package com.sellavex.common.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 进行参数的转换。
 * 类型之间的转换。
 */

public class Convert {

    public Convert() {
    }

    public static String toGBK(String iso8859) {
        if (iso8859 == null) {
            return null;
        }
        try {
            // Each char becomes one ISO-8859-1 byte, and those bytes are then decoded as GBK, so a
            // Chinese character read as two Latin-1 chars comes back as one char.
            return new String(iso8859.getBytes("ISO8859_1"), "GBK");
        } catch (UnsupportedEncodingException ex) {
            // This is reached only if a charset name is unsupported; the input is then returned
            // unchanged.
            return iso8859;
        }
    }

    public static String Date2String(Date date) {
        String dateFormat = "yyyy-MM-dd";
        return Date2String(date, dateFormat);
    }

    public static String Date2String(Date date, String dateFormat) {
        if (date == null) {
            return null;
        }
        // A new formatter is built on each call, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    public static Date String2Date(String date, String format) throws Exception {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    public static Timestamp String2Timestamp(String date) {
        Timestamp timeStamp = null;
        try {
            // Input is expected as yyyy-mm-dd, and the appended time makes it midnight. A null
            // becomes "null 00:00:00.000", which fails and yields null, as does any other shape.
            timeStamp = Timestamp.valueOf(date + " 00:00:00.000");
        } catch (Exception ex) {
            timeStamp = null;
        }
        return timeStamp;
    }

    public static BigDecimal String2BigDecimal(String inputMoney) {
        BigDecimal bigdecimal;
        try {
            bigdecimal = new BigDecimal(inputMoney);
        } catch (Exception ex) {
            // Null or unparseable input, for example "abc", yields zero with scale 2 rather than
            // an exception.
            bigdecimal = new BigDecimal("0.00");
        }
        return bigdecimal;
    }

    public static String codeAnd(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer strBuf = new StringBuffer(value);

        // The loop walks backward so inserted "&amp;" text is never rescanned. For example, "a&b"
        // becomes "a&amp;b", and an existing "&amp;" becomes "&amp;amp;".
        for (int i = (strBuf.length() - 1); i > -1; i--) {
            if (strBuf.charAt(i) == '&') {
                strBuf.replace(i, (i + 1), "&amp;");
            }
        }
        return strBuf.toString();
    }
}
