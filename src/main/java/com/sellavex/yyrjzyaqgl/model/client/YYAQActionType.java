/*
 * Defines integer action codes for the security module, extending ActionType with names for
 * operations such as role and filter assignment, password change and reset, user authentication,
 * account creation and function-tree queries. Each is a public static final int, a compile-time
 * constant, so its value is copied into the classes that use it, and changing a value needs those
 * classes rebuilt. The values start at 101 and rise mostly by one. 115, 131 and 135 to 138 are not
 * assigned here, and one constant sits at 208. The class holds numbers only and has no behaviour.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import com.sellavex.common.model.ActionType;

/**
 * 记录协议实体中所有的功能常量
 *
 *
 */
public class YYAQActionType extends ActionType {

    /**
     * This is the lowest code here and the only constant with no description beside it. The list
     * counts upward from it, and two constants given the same number could not be told apart by a
     * caller comparing codes.
     */
    public static final int GET_USER_JB = 101;

    ///移动资源
    public static final int MOVE_RESOURCE = 102;
    //交换资源分配顺序功能
    public static final int EXCHANGE_RESOURCE = 103;
    //获取自动映射规则组织
    public static final int GET_RULE_ORGAN = 104;
    //获取已分配的用户 以ywdm以树状形式列出
    public static final int GET_ASSIGNED_USERS = 105;
    //获取可分配的用户 以ywdm以树状形式列出
    public static final int GET_UNASSIGN_USERS = 106;
    //列出可分配的角色
    public static final int GET_ASSIGNABLE_ROLES = 107;
    //获取配置角色功能项树
    public static final int GET_GNQDTREE = 108;
    //查询所有角色功能
    public static final int GET_ROLE_GNQDTREE = 109;
    //查询已分配角色
    public static final int GET_ASSIGNED_ROLES = 110;

    //修改密码
    public static final int CHANGE_PASSWD = 111;

    //找回密码
    public static final int FIND_PASSWD = 112;

    //查询用户已分配角色
    public static final int GET_USER_ASSINED_ROLES = 113;
    //查询用户可分配角色
    public static final int GET_USER_UNASSIGN_ROLES = 114;

    //获取数据过滤器列表
    public static final int QUERY_ALL_ROLEDATAFILTER = 116;
    //分配数据过滤器
    public static final int ASSIGN_ROLEDATAFILTER = 117;

    //获取字段过滤器列表
    public static final int QUERY_ALL_ROLEFIELDFILTER = 118;
    //分配字段过滤器
    public static final int ASSIGN_ROLEFIELDFILTER = 119;

    //保存角色关联信息
    public static final int INSERT_JSGN = 120;
    //角色分配数据过滤器列表
    public static final int ROLE_ASSIGN_ROLEDATAFILTER = 121;

    //查询某角色功能信息
    public static final int GET_ROLE_GNQDS = 122;

    //某角色数据过滤器解除分配
    public static final int ROLE_UNASSIGN_ROLEDATAFILTER = 123;
    //获取用户功能树
    public static final int GET_USER_GNQDTREE = 124;
    //按用户编号登录网上登记
    public static final int GET_USER_WRAPPER = 125;

    //根据数据表与操作分配数据过滤器
    public static final int GET_DATA_FILTER = 126;
    //根据数据表与操作分配字段过滤器
    public static final int GET_FIELD_FILTER = 127;
    //根据角色代码取相应的可用数据过滤器
    public static final int GET_DATA_FILTER_MAP = 128;
    //根据角色代码取相应的可用字段过滤器
    public static final int GET_FIELD_FILTER_MAP = 129;
    //根据单位代码获取可用帐号列表,供帐号转让使用
    public static final int GET_ZHZT_MAP = 130;
    //冲销网上领受的帐号
    public static final int REVERSE_DELETE_WSLSZH = 132;
    //查询委托网上申报的期初帐户
    public static final int GET_WSZS_ZH = 133;
    //根据单位取得相关系统的用户信息
    public static final int GET_GXXT_YH = 134;
    //重置密码
    public static final int RESET_PASSWD = 139;
    //正常领受创建账户
    public static final int CREATE_NORMAL_ZH = 140;
    //正常领受用户运行转移时，同步修改委托网上申请用户信息表中的帐户状态
    public static final int CHANGE_WSYH_ZHZT = 141;

    //验证用户
    public static final int AUTHENTICATE_USER = 142;
    //获取用户扩展信息
    public static final int GET_USERDATA = 143;
    // 获取用户可用页面数据过滤器
    public static final int GET_PAGEFILTER_MAP = 144;
    //查询全部角色页面数据过滤器
    public static final int QUERY_ALL_ROLEPAGEOPRFILTER = 145;
    //查询角色、数据源页面过滤器
    public static final int GET_PAGE_FILTER_MAP = 146;
    //查询角色已安排页面过滤器
    public static final int GET_PAGE_FILTER = 147;
    //删除免税用户的税务检查人员信息
    public static final int AUTO_DELETE_USERS = 148;

    // 根据角色ID，查询此角色所拥有权限的URL
    public static final int GET_REST_ROLE_URLS = 149;

    // 查询网上登记的用户信息
    public static final int GET_WS_LS_YH = 150;
    //初始用户登录信息（网上登记/审核）时修改用户验证类型
    public static final int ALTER_YH_AUTH_TYPE = 151;

    //根据税源地代码查询被税源地下特征代码等于'0'的征收单位和征收单位下的征管单位的代码
    public static final int GET_PZDMZH_BY_SSDWDM = 152;
    //查询已标志为监控用户的登录类型
    public static final int QUERY_WSYH_LOGINTYPE = 153;


    //查询扩展码
    public static final int WW_QUERY_QXWWPZ = 208;


}
