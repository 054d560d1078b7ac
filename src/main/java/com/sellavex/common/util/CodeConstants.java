/*
 * Holds shared constants: code values with their display names, account statuses, code-table
 * names, user-facing messages, retrieval method codes and format settings. Many groups pair a code
 * constant with a matching _MC or ZHZTMC_ display name. All are compile-time constants, which Java
 * inlines into the classes that use them, so those classes must be recompiled when a value
 * changes.
 */
package com.sellavex.common.util;

public class CodeConstants {

    /**
     * Level codes are two-digit strings descending in steps of ten from 50 to 00; as strings they
     * compare with equals, and text ordering matches numeric order only because every one has two
     * digits.
     */
    public final static String JBDM_SJ = "50";
    public final static String JBDM_FJ = "40";
    public final static String JBDM_SWSJ = "30";
    public final static String JBDM_ZSDJ = "20";
    public final static String JBDM_GRJ = "10";
    public final static String JBDM_WSYHJ = "00";

    public final static String TYPE_RZJB = "RZJB";
    /** 用户类别编码 */
    public final static String TYPE_YHLB = "YHLB";
    /**
     * Each YHLB code string is followed by its _MC display name, with codes running from 01 to 04.
     */
    public final static String YHLB_ZZTT = "01";
    public final static String YHLB_ZZTT_MC = "组织团体纳税户";
    public final static String YHLB_GTGS = "02";
    public final static String YHLB_GTGS_MC = "个体工商纳税户";
    public final static String YHLB_ZRR = "03";
    public final static String YHLB_ZRR_MC = "自然人纳税户";
    public final static String YHLB_DKDJ = "04";
    public final static String YHLB_DKDJ_MC = "代扣代缴纳税户";
    /**
     * Values overlap across groups, for example YHLX_WSYH and YHLB_GTGS are both 02, so a code has
     * meaning only together with its type.
     */
    public final static String YHLX_WSYH = "02";
    public final static String YHLX_XTYH = "01";
    public final static String YHLX_WZ = "99";

    /**
     * JSLX repeats the YHLX pattern: the WSYH variant is 02 and the XTYH variant is 01.
     */
    public final static String JSLX_WSYHJS = "02";
    public final static String JSLX_XTYHJS = "01";

    /** 证件类型 */
    public final static String TYPE_ZJLX = "ZJLX";

    /** 账户状态编码 */
    public final static String TYPE_ZHZT = "ZHZT";
    /** 账户状态-账号正常 */
    public final static int ZHZT_NORMAL = 1;
    /**
     * Unlike most codes here, status codes are ints, ranging from 2 down to -4, and each name
     * string sits right after its code.
     */
    public final static String ZHZTMC_NORMAL = "帐号正常";
    /** 账户状态-账号未开通使用 */
    public final static int ZHZT_CLOSED = 0;
    public final static String ZHZTMC_CLOSED = "帐号未开通使用";
    /** 账户状态-密码不对账号被锁定 */
    public final static int ZHZT_LOCK_PASSWD = -1;
    public final static String ZHZTMC_LOCK_PASSWD = "密码不对帐号被锁定";
    /** 账户状态-账号被吊销 */
    public final static int ZHZT_LOCK_MONEY = -2;
    public final static String ZHZTMC_LOCK_MONEY = "帐号被吊销";
    /** 账户状态-账号被注销 */
    public final static int ZHZT_LOGOUT_MONEY = -3;
    public final static String ZHZTMC_LOGOUT_MONEY = "帐号被注销";
    /** 账户状态-非正常账户 */
    public final static int ZHZT_ABNORMAL = -4;
    public final static String ZHZTMC_ABNORMAL = "非正常账户";
    /** 账户状态-无效 */
    public final static int ZHZT_INVALID = 2;

    /**
     * WSJS values are letter strings rather than digit codes.
     */
    public final static String WSJS_CSGRYH = "LSGRYH";
    public final static String WSJS_GRYH = "GRYH";
    public final static String WSJS_CSQYYH = "LSQYYH";
    public final static String WSJS_QYYH = "QYYH";
    public final static String WSJS_DHSB = "DHSB";
    public final static String WSYH_DL_YHMFS = "01";
    public final static String WSYH_DL_ZSFS = "02";

    /**
     * DLXGLX codes are the single digits 0 to 4, one per constant.
     */
    public final static String WSYH_DLXGLX_XJZS = "0";
    public final static String WSYH_DLXGLX_XJYHM = "1";
    public final static String WSYH_DLXGLX_QHZS = "2";
    public final static String WSYH_DLXGLX_QHYHM = "3";
    public final static String WSYH_DLXGLX_ZX = "4";

    /** 数据来源 */
    public final static String DMB_SJLY = "DMB_SJLY";
    /** 国家 */
    public final static String DMB_GJ = "DMB_GJ";
    /**
     * Values here are table identifier strings, most of which repeat their constant's name.
     */
    public final static String DMB_JB = "DMB_JB";
    /** 认证级别 */
    public final static String DMB_RZJB = "DMB_RZJB";
    /** 税务机关组织_机构 */
    public final static String DMB_SWJGZZJG = "DMB_SWJGZZJG";
    /** 证件类型 */
    public final static String DMB_ZJLX = "DMB_ZJLX";
    public final static String DMB_ZWLX = "DMB_ZWLX";
    /** 账户状态 */
    public final static String DMB_ZHZT = "DMB_ZHZT";
    /** 登记注册类型 */
    public final static String DMB_DJZCLX = "DMDB_DJZCLX";
    public final static String DMB_PZZHDM = "DMB_PZZHDM";

    // 操作提示信息
    public final static String MSG_SUCCESS = "数据保存成功！";
    /**
     * BaseProxy uses MSG_ERROR as the message of every SellavexException it creates itself, so
     * callers see this text for any unexpected failure.
     */
    public final static String MSG_ERROR = "系统错误，请与管理员联系";
    /**
     * Repeat-user messages come in DJ and ZC variants for each of ZZTT, GTGS and ZRR, suffixes
     * shared with YHLB_ZZTT, YHLB_GTGS and YHLB_ZRR.
     */
    public final static String MSG_ZZTT_USERREPEAT_DJ = "操作失败，由批准成立证照或文书号码和组织机构代码确定的用户已经完成登记，不能再进行该操作！";
    public final static String MSG_GTGS_USERREPEAT_DJ = "操作失败，该营业执照号所确定的用户已经完成登记，不能再进行该操作！";
    public final static String MSG_ZRR_USERREPEAT_DJ = "操作失败，该国籍、证件类型和证件号码所确定的用户已经完成登记，不能再进行该操作！";
    public final static String MSG_ZZTT_USERREPEAT_ZC = "操作失败，由批准成立证照或文书号码和组织机构代码确定的用户已经完成注册，不能再进行该操作！";
    public final static String MSG_GTGS_USERREPEAT_ZC = "操作失败，该营业执照号所确定的用户已经完成注册，不能再进行该操作！";
    public final static String MSG_ZRR_USERREPEAT_ZC = "操作失败，该国籍、证件类型和证件号码所确定的用户已经完成注册，不能再进行该操作！";
    public final static String MSG_USERID_REPEAT = "用户标识已经存在，请更改用户标识！";


    /**
     * Display text constants, meant to be shown as they are.
     */
    public final static String SYCXLX = "所有程序类型";
    public final static String WEBYH = "WEB应用";
    public final static String DLYH = "独立应用";
    /** 节点类型_业务节点 */
    public final static String JDLX_YWJD = "1";
    /** 节点类型_中间节点 */
    public final static String JDLX_ZJJD = "0";
    /** 中间节点标识 */
    public final static String FYZJD = "中间节点";
    /** 业务节点标识 */
    public final static String YZJD = "业务节点";

    /** 获取方法——直接赋值代码 */
    public final static String HQFF_ZJFZ_DM = "01";
    /** 获取方法——固定列表取值代码 */
    public final static String HQFF_LBQZ_DM = "02";
    /** 获取方法——SQL语句取值代码 */
    public final static String HQFF_SQLYJQZ_DM = "03";
    /** 获取方法——用户数据取值代码 */
    public final static String HQFF_YHSJQZ_DM = "04";

    /** 获取方法——直接赋值方法名称 */
    public final static String HQFF_ZJFZ_MC = "直接赋值";
    /** 获取方法——固定列表取值方法名称 */
    public final static String HQFF_LBQZ_MC = "固定列表取值";
    /** 获取方法——SQL语句取值方法名称 */
    public final static String HQFF_SQLYJQZ_MC = "SQL语句取值";
    /** 获取方法——用户数据取值方法名称 */
    public final static String HQFF_YHSJQZ_MC = "用户数据取值";

    /** 口令长度 */
    public final static int PASSWD_LENGTH = 6;

    /* 分隔符 */
    public final static String SEPERATOR = ".";
    /* 常量类型定义,数字 */
    public final static String CSLX_NUMBER = "Number";
    /* 常量类型定义,字符 */
    public final static String CSLX_STRING = "String";
    /* 常量类型定义, 日期 */
    public final static String CSLX_DATE = "Date";
    /* 日期格式*/
    public final static String RQGS = "yyyy-MM-dd";

    /* 省局代码标志 */
    public final static String SSDWDM_FLAG_SJ = "9000";
    /* 非省局代码标志 */
    public final static String SSDWDM_FLAG_FJ = "00";

    /** 账号状况:临时 */
    public final static String ZHZK_LSDM = "0";
    /**
     * Account condition uses the string codes 0 and 1, separate from the integer ZHZT statuses.
     */
    public final static String ZHZK_LSMC = "临时";
    /** 账号状况:正式 */
    public final static String ZHZK_ZSDM = "1";
    public final static String ZHZK_ZSMC = "正式";

    /**
     * Field selection codes 0 and 1, each paired with a display name.
     */
    public final static String FIELD_ZXXZDM = "0";
    public final static String FIELD_ZXXZMC = "正向选择";
    public final static String FIELD_FXXZDM = "1";
    public final static String FIELD_FXXZMC = "反向选择";

    /**
     * RZJB codes follow the same ten-step two-digit pattern, 10 to 40, each paired with an _MC
     * name.
     */
    public final static String RZJB_DL_DC_DM = "10";
    public final static String RZJB_YXYWJD_DM = "20";
    public final static String RZJB_ZYCZ_DM = "30";
    public final static String RZJB_SJCCZ_DM = "40";
    public final static String RZJB_DL_DC_MC = "登陆 /登出";
    public final static String RZJB_YXYWJD_MC = "运行业务节点";
    public final static String RZJB_ZYCZ_MC = "重要操作";
    public final static String RZJB_SJCCZ_MC = "数据库操作";

    /** 事务超时 */
    public final static int TRANSACTION_TIMEOUT = 60;

    /** 允许的用户类型,按位组合 */
    public final static int ALLOW_YHLX_WSYH = 1;
    /**
     * Each ALLOW_ value is a distinct power of two, so they combine with bitwise OR: 1 | 2 gives
     * 3, and (3 & ALLOW_YHLX_XTYH) != 0 tests whether the XTYH type is allowed.
     */
    public final static int ALLOW_YHLX_XTYH = 2;
    public final static int ALLOW_YHLX_WEIZHI = 4;

}
