/*
 * String constants used as JNDI lookup names for EJB homes, the mail session, the JMS connection
 * factory and queue, and a data source.
 */
package com.sellavex.common.util;

/**
* JDNI查找使用到的名字
*/

public class JNDINames {

     /**
     *基础ejb
     */
    public static final String BASE_HOME_NAME = "BaseHome";
    /**
     * This is the fully qualified class name of the home interface found under BASE_HOME_NAME.
     */
    public static final String BASE_CLASS_NAME= "com.sellavex.common.app.ejb.BaseHome";
    /**
     * 应用安全jndi
     */
    public static final String YYAQ_HOME_NAME = "UserManagerHome";
    public static String YYAQ_CLASS_NAME= "com.sellavex.yyrjzyaqgl.app.ejb.UserManagerHome";
    /**
     * 发送邮件使用的jndi
     */
    public static final String MAIL_SESSION_NAME = "MailSession";

    /**
     * 应用安全JMS使用到的JNDI名称
     */
    public static final String YYAQ_JMS_CONNECTION_FACTORY = "YYAQJMSConnectionFactory";

    /**
     * QueueSend looks up this queue together with YYAQ_JMS_CONNECTION_FACTORY.
     */
    public static final String YYAQ_JMS_QUEUE = "YYAQJMSQueue";

    public static final String LOG_QUEUE = "LogQueue";

    /**
     * 应用安全数据源
     */
    public static final String YYAQ_DATASOURCE = "YYAQDataSource";


}
