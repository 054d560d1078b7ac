package com.sellavex.common.util;

/**
 * Manager业务定义，存放在Session中的属性，包含所有需要保存在session中的变量名定义。
 */
public class SessionKey {
    /**
     * ResourceLocator reads this attribute to choose SSL or non-SSL static paths and server URLs.
     * Its value must be a UserData.
     */
    public static final String USER_DATA = "UserData";
    public static final String PERMISSION_CHECKER = "PermissionChecker";
    public static final String VIEW_DATA = "ViewData";
    public static final String GNQD_TREE = "Gnqd_Tree";
    public static final String PARAM_JDID = "jdid";

    public static final String PARAM_MENU="menu_url";
    public static final String PARAM_LOGOUT="login_url";

    /**
     * The checker should be stored in Session
     */
    public static final String FIELD_CHECKER = "FieldChecker";
    /**
     * Name of the session attribute for the operation checker.
     */
    public static final String OPERATION_CHECKER = "OperationChecker";
    /**
     * The login type of current user.
     */
    public static final String LOGIN_TYPE = "LoginType";

    /**
     * The current user's userName(long string waiting for asynchronism)
     */
    public static final String USER_ID = "UserId";
    /**
     * The random string genrated in encoder, and stored in session.
     * It should be used by others.
     */
    public static final String RANDOM_STRING ="ranStr";
	
	/**
	 * 查看证书时，证书对应的用户信息。
	 */
	public static final String CA_SERVER_CERT="CA_SERVER_CERT";

}
