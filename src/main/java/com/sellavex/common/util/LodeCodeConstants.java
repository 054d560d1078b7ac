package com.sellavex.common.util;

/**
 * 加载代码常量表对应的常量类型
 */

public class LodeCodeConstants {

    //票证管理
    public static final String PZGL = "票证管理";
    //上门申报
    public static final String SMSB = "上门申报";
    //网上申报
    public static final String WSSB = "网上申报";
    //应用安全
    public static final String YYAQ = "应用安全";
    //税费管理
    public static final String SFGL = "税费管理";

    //税费EJB
    public static final String SFEJB = "税费EJB";
}
