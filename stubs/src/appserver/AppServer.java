/*
 * Stand-in for the application server (WebLogic) that hosted this code; it is not rebuilt. It does
 * the host's part with real packages and no more: Jetty's JNDI holds the names the code looks up,
 * the EJB homes run the session beans in process, one InitEJB bean is made at start, an embedded
 * ActiveMQ broker carries the JMS queues to the message-driven beans, H2 is the database (yyaq.sql
 * is run on it once at each start, leaving the rows that are there), log4j is configured from
 * InitialConfig_yyaq.properties, a javax.mail Session is the mail session, and
 * Jetty serves the web application with BASIC login from stubs/realm.properties in place of the
 * single sign-on.
 */
package appserver;

import com.sellavex.common.app.ejb.Base;
import com.sellavex.common.app.ejb.BaseEJB;
import com.sellavex.common.app.ejb.BaseHome;
import com.sellavex.common.app.ejb.InitEJBBean;
import com.sellavex.common.util.JNDINames;
import com.sellavex.thtflog.LogEJB;
import com.sellavex.yyrjzyaqgl.app.ejb.MessageEJB;
import com.sellavex.yyrjzyaqgl.app.ejb.UserManager;
import com.sellavex.yyrjzyaqgl.app.ejb.UserManagerEJB;
import com.sellavex.yyrjzyaqgl.app.ejb.UserManagerHome;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;
import javax.servlet.ServletContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.h2.jdbcx.JdbcConnectionPool;
import org.h2.jdbcx.JdbcDataSource;

public class AppServer {
    private static boolean started = false;
    private static Server web;
    private static WebAppContext webApp;

    /** Everything but HTTP: naming, EJB homes, JMS and its beans, database, mail. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // log4j from the settings that LogEJB uses, so that errors logged before its first message show
        PropertyConfigurator.configure(AppServer.class.getClassLoader().getResource(
            "InitialConfig_yyaq.properties"));
        JdbcDataSource h2 = new JdbcDataSource();
        h2.setURL(System.getProperty("yyaq.db.url", "jdbc:h2:./target/yyaq;AUTO_SERVER=TRUE"));
        JdbcConnectionPool pool = JdbcConnectionPool.create(h2);
        // yyaq.sql once at start: it makes the tables that are missing and adds missing first rows
        try (java.sql.Connection conn = pool.getConnection()) {
            conn.createStatement().execute("RUNSCRIPT FROM 'classpath:yyaq.sql' CHARSET 'UTF-8'");
        }
        new Resource(JNDINames.YYAQ_DATASOURCE, pool);

        Properties mail = new Properties();
        String[][] mailKeys = {{"mail.smtp.host", "127.0.0.1"}, {"mail.smtp.port", "2525"},
            {"mail.smtp.auth", "false"}, {"auth.user", "yyaq"}, {"auth.pass", "yyaq"},
            {"mail.from", "yyaq@localhost"}};
        for (int i = 0; i < mailKeys.length; i++) {
            mail.setProperty(mailKeys[i][0], System.getProperty(mailKeys[i][0], mailKeys[i][1]));
        }
        new Resource(JNDINames.MAIL_SESSION_NAME, javax.mail.Session.getInstance(mail));

        new Resource(JNDINames.BASE_HOME_NAME, home(BaseHome.class, Base.class, BaseEJB.class));
        new Resource(JNDINames.YYAQ_HOME_NAME,
                     home(UserManagerHome.class, UserManager.class, UserManagerEJB.class));

        BrokerService broker = new BrokerService();
        broker.setBrokerName("yyaq");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://yyaq?create=false");
        factory.setTrustedPackages(Arrays.asList(new String[] {"com.sellavex", "java"}));
        Queue yyaqQueue = new ActiveMQQueue(JNDINames.YYAQ_JMS_QUEUE);
        Queue logQueue = new ActiveMQQueue(JNDINames.LOG_QUEUE);
        new Resource(JNDINames.YYAQ_JMS_CONNECTION_FACTORY, factory);
        new Resource(JNDINames.YYAQ_JMS_QUEUE, yyaqQueue);
        new Resource(JNDINames.LOG_QUEUE, logQueue);

        MessageEJB messageBean = new MessageEJB();
        // An EJB container passes a real MessageDrivenContext here, but this stub passes null.
        messageBean.setMessageDrivenContext(null);
        messageBean.ejbCreate();
        listen(factory, yyaqQueue, messageBean);
        LogEJB logBean = new LogEJB();
        logBean.setMessageDrivenContext(null);
        logBean.ejbCreate();
        listen(factory, logQueue, logBean);

        // like an initial bean in the free pool: loads the parameters, starts the cleaning thread
        InitEJBBean initBean = new InitEJBBean();
        initBean.setSessionContext(null);
        initBean.ejbCreate();
        started = true;
    }

    /** Jetty serving the web folders (src/main/webapp first) at /yyaq; BASIC login from stubs/realm.properties. */
    public static synchronized void startWeb(int port, String[] webDirs) throws Exception {
        if (web != null) {
            return;
        }
        Server server = new Server(port);
        final WebAppContext context = new WebAppContext();
        context.setContextPath("/yyaq");
        context.setBaseResource(new ResourceCollection(webDirs));
        context.setParentLoaderPriority(true);
        context.getSecurityHandler().setLoginService(
            new HashLoginService("yyaq", "stubs/realm.properties"));
        context.addBean(new AbstractLifeCycle() {
            protected void doStart() throws Exception {
                new JettyJasperInitializer().onStartup(null, context.getServletContext());
            }
        }, true);
        server.setHandler(context);
        server.start();
        web = server;
        webApp = context;
    }

    /** The web application's context, as the servlets see it. */
    public static ServletContext getServletContext() {
        return webApp.getServletContext();
    }

    public static void main(String[] args) throws Exception {
        start();
        startWeb(Integer.getInteger("yyaq.port", 8080).intValue(), new String[] {"src/main/webapp"});
        System.out.println("yyaq serves http://localhost:" + Integer.getInteger("yyaq.port", 8080)
                           + "/yyaq");
        web.join();
    }

    private static void listen(ActiveMQConnectionFactory factory, Queue queue,
                               MessageListener bean) throws Exception {
        Connection conn = factory.createConnection();
        Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createConsumer(queue).setMessageListener(bean);
        conn.start();
    }

    /** An EJB home whose create() gives a bean object: each call runs a new bean instance. */
    private static Object home(Class homeType, final Class remoteType, final Class beanType) {
        final ClassLoader loader = AppServer.class.getClassLoader();
        return Proxy.newProxyInstance(loader, new Class[] {homeType}, (h, m, a) -> {
            if (!m.getName().equals("create")) {
                return objectMethod(h, m, a);
            }
            return Proxy.newProxyInstance(loader, new Class[] {remoteType}, (r, rm, ra) -> {
                if (rm.getDeclaringClass() == Object.class) {
                    return objectMethod(r, rm, ra);
                }
                // Unlike an EJB container, this stub makes a new bean instance and runs ejbCreate
                // for every business call, and never calls ejbRemove. No bean state lasts between
                // calls.
                Object bean = beanType.getDeclaredConstructor().newInstance();
                beanType.getMethod("ejbCreate").invoke(bean);
                try {
                    return beanType.getMethod(rm.getName(), rm.getParameterTypes()).invoke(bean, ra);
                }
                catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
            });
        });
    }

    private static Object objectMethod(Object proxy, Method m, Object[] a) {
        if (m.getName().equals("equals")) {
            return Boolean.valueOf(proxy == a[0]);
        }
        if (m.getName().equals("hashCode")) {
            return Integer.valueOf(System.identityHashCode(proxy));
        }
        return m.getName().equals("toString") ? "ejb:" + proxy.getClass().getInterfaces()[0] : null;
    }
}
