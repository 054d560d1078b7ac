/*
 * Loads the InitialConfig.properties settings once into static fields and hands them out, together
 * with JNDI lookups, to callers across the program. Every public accessor first calls init(),
 * which builds the single instance under double-checked locking. The constructor's only job is to
 * fill the static fields, so the instance is used only for the null check and a debug message. EJB
 * and JMS lookups go through one shared InitialContext, while LDAP callers get the shared
 * Hashtable of bind settings or a fresh DirContext built from it. Server URLs and static file
 * paths are chosen between a plain and an SSL variant, either by the CA flag of the session's
 * UserData or by a boolean argument.
 */
package com.sellavex.common.util;

import com.sellavex.common.model.UserData;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.ejb.EJBHome;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.HttpServletRequest;

public class ResourceLocator {
    private static InitialContext initContex; //Context属性
    private static volatile ResourceLocator instance; //实例

    private static Hashtable env = null; //LDAP属性
    private static String baseDN; //LDAP查找起始点
    private static String organization; //组织机构信息
    private static String admin; //LDAP管理员用户名
    private static String adminPswd; //LDAP管理员密码
    private static String ldapDbHost;
    private static String ldapHost;
    private static String ldapPort;
    private static ArrayList webUrlList;
    private static String mutex = ""; //锁定对象
    private static String common_user_server = ""; //普通用户服务器地址。
    private static String ca_user_server = ""; //CA用户服务器地址。
    private static String static_path = ""; //资源文件路径地址
    private static String static_path_ssl = "";
    private static String static_deploy_environment = ""; //部署环境：测试  或 正式。

    private final static String PROPERTY_FILE = "InitialConfig.properties";

    /**
     * Reads the properties file from the classpath and fills every static field; the file must be
     * present, since its stream goes straight to load. It throws IOException when
     * static_contextpath or static_contextpath_ssl is missing, or when DEPLOY_ENVIRONMENT is
     * missing or empty. Fields are assigned in order, so a throw leaves the earlier fields already
     * updated while instance stays null, and the next init() reads the file again.
     */
    ResourceLocator() throws IOException, FileNotFoundException, NamingException {
        // Load properties
        Properties prop = new Properties();
        prop.load(this.getClass().getClassLoader().getResourceAsStream(PROPERTY_FILE));
        // EJB
        String url = prop.getProperty("PROVIDER_URL");
        // JNDI 定位类
        String contextFactory = prop.getProperty("INITIAL_CONTEXT_FACTORY");
        // JNDI environment for EJB and JMS lookups; the InitialContext built from it is kept in
        // initContex and shared by every caller.
        Properties properties = new Properties();
        properties.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY,contextFactory);
        properties.put(javax.naming.Context.PROVIDER_URL, url);
        // 得到指令驱动
        initContex = new InitialContext(properties);
        String ldapContextFactory = prop.getProperty("INITIAL_LDAP_CONTEXT_FACTORY");
        ldapDbHost = prop.getProperty("LDAP_DB_HOST");
        ldapHost = prop.getProperty("LDAP_HOST");
        ldapPort = prop.getProperty("LDAP_PORT");
        baseDN = prop.getProperty("BASE_DN");
        organization = prop.getProperty("ORGANIZATION");
        admin = prop.getProperty("MGR_DN");
        adminPswd = prop.getProperty("MGR_PSWD");
        // 系统用户属性，HashTable形式，用于开设CONTEX
        env = new Hashtable(11);
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                ldapContextFactory);
        env.put(Context.PROVIDER_URL, ldapDbHost);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, admin);
        env.put(Context.SECURITY_CREDENTIALS, adminPswd);

        //端口非加密状态下，系统访问静态文件的位置。
        static_path = prop.getProperty("static_contextpath");
        if (static_path == null) {
            throw new IOException("can't find static_contextpath configuration......");
        }
        static_path = static_path.trim();
        //端口加密状态下，系统访问静态文件的位置。
        static_path_ssl = prop.getProperty("static_contextpath_ssl");
        if (static_path_ssl == null) {
            throw new IOException("can't find static_contextpath_ssl configuration......");
        }
        static_path_ssl = static_path_ssl.trim();

        //普通用户登陆路径。应该为http地址。
        common_user_server = prop.getProperty("COMMON_USER_SERVER", "").trim();

        //CA用户登陆地址。应该为https。
        ca_user_server = prop.getProperty("CA_USER_SERVER", "").trim();

        // WEB_CLUSTER is a comma-separated list; when the key is absent, webUrlList stays null.
        // Blank tokens are dropped, but kept tokens are not trimmed, so "h1,, h2" yields "h1" and
        // " h2".
        String webUrls = prop.getProperty("WEB_CLUSTER");
        if (webUrls != null) {
            webUrlList = new ArrayList();
            StringTokenizer st = new StringTokenizer(webUrls, ",");
            while (st.hasMoreTokens()) {
                String wurl = st.nextToken();
                if (!wurl.trim().equals("")) {
                    webUrlList.add(wurl);
                }
            }
        }
        static_deploy_environment = prop.getProperty("DEPLOY_ENVIRONMENT");
        if (static_deploy_environment == null || "".equals(static_deploy_environment)) {
            throw new IOException("can't find static_deploy_environment configuration......");
        }

        Debug.out("into ResourceLocator : ResourceLocator() called");
    }

    /**
     * Looks the name up in the shared context and narrows the result to the class named by
     * className, which must be loadable here or ClassNotFoundException is thrown.
     */
    public static EJBHome getEjbHome(String jndiName, String className) throws
            IOException, NamingException, ClassNotFoundException {
        init();
        return (EJBHome) PortableRemoteObject.narrow(initContex.lookup(jndiName),
                                                     Class.forName(className));
    }

    /**
     * The unsynchronized null test keeps the common path lock-free. The second test inside the
     * lock stops two threads that both saw null from loading twice. Because instance is volatile,
     * a thread that sees it non-null also sees the static fields the constructor wrote before it
     * was assigned.
     */
    private static void init() throws IOException, NamingException {
        // double-checked locking
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    instance = new ResourceLocator();
                    Debug.out("资源定位器实例：" + instance);
                }
            }
        }

    }


    /**
     * The looked-up object is cast directly, so a name bound to another type fails with
     * ClassCastException.
     */
    public static QueueConnectionFactory getJMSFactory(String factoryName) throws
            IOException, NamingException, ClassNotFoundException {
        init();
        return (QueueConnectionFactory) initContex.lookup(factoryName);
    }


    public static Queue getJMSQueue(String queueName) throws IOException,
            NamingException, ClassNotFoundException {
        init();
        return (Queue) initContex.lookup(queueName);
    }


    public static InitialContext getInitialContext() throws IOException,
            NamingException, ClassNotFoundException {
        init();
        return initContex;
    }


    public static Hashtable getEnvHash() throws IOException, NamingException {
        init();
        return env;
    }


    public static String getBaseDN() throws IOException, NamingException {
        init();
        return baseDN;
    }


    public static String getOrganization() throws IOException, NamingException {
        init();
        return organization;
    }


    public static String getAdmin() throws IOException, NamingException {
        init();
        return admin;
    }


    public static String getAdminPswd() throws IOException, NamingException {
        init();
        return adminPswd;
    }
    public static String getStaticFilePath1() throws IOException, NamingException {
        init();
        return static_path;
    }

    public static String getStaticFilePath(HttpServletRequest req) throws Exception {
        init();
        // getSession(false) never creates a session. With no session or no UserData the plain path
        // is used, and a user whose CA flag is set gets the SSL path.
        UserData ud = req.getSession(false) == null ? null : (UserData) req.getSession(false).getAttribute(SessionKey.USER_DATA);
        if (ud == null) return static_path;
        else
            return ud.getCaflag() ? static_path_ssl : static_path;
    }

    public static String getStaticFilePath(boolean ssl) throws Exception {
        init();
        return ssl ? static_path_ssl : static_path;
    }


    /**
     * Opens a new directory context from the shared env on each call, so the LDAP bind happens
     * here, and a NamingException is thrown if the settings are refused.
     */
    public static DirContext getDirContext() throws
            IOException, NamingException {
        init();
        return new InitialDirContext(env);
    }

    public static String getLdapDbHost() throws IOException, NamingException {
        init();
        return ldapDbHost;
    }


    public static String getLdapHost() throws IOException, NamingException {
        init();
        return ldapHost;
    }

    public static String getLdapPort() throws IOException, NamingException {
        init();
        return ldapPort;
    }

    public static String getStaticDeployEnvironment() throws IOException, NamingException {
        init();
        return static_deploy_environment;
    }

    /**
     * Unlike the other accessors, it swallows load failures, printing the stack trace and
     * returning whatever webUrlList holds. That is null if WEB_CLUSTER was absent or the load
     * never got that far.
     */
    public static ArrayList getWebUrlList() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return webUrlList;
    }

    /**
     * 根据来访者的权限定义，决定其应当访问的url。
     */
    public static String getServerURL(HttpServletRequest req) {
        try {
            init();
            // Uses the same session rule as getStaticFilePath(req): CA users get CA_USER_SERVER,
            // and everyone else, anonymous requests included, gets COMMON_USER_SERVER.
            UserData ud = req.getSession(false) == null ? null : (UserData) req.getSession(false).getAttribute(SessionKey.USER_DATA);
            if (ud == null)
                return common_user_server;
            return ud.getCaflag()?ca_user_server:common_user_server;
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NamingException ex) {
            ex.printStackTrace();
        }

        // Reached only after a load failure. common_user_server then holds whatever it has, which
        // is the empty initial string unless a constructor run got as far as reading it.
        return common_user_server;
    }

    /**
     * Makes the same choice from a flag instead of the session; load failures are printed and fall
     * back to the common server value.
     */
    public static String getServerURL(boolean causer) {
        try {
            init();
            return causer ? ca_user_server : common_user_server;
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NamingException ex) {
            ex.printStackTrace();
        }

        return common_user_server;
    }

}
