/*
 * Gives all test classes one shared server and the means to drive it. Each class calls start
 * first; start sets the database URL and SMTP port as system properties before AppServer starts
 * and registers three Struts actions only once. Tests write data through sql and read it back
 * through rows or awaitRows, both using a fresh connection from the YYAQDataSource found by JNDI.
 * Browser sends HTTP requests with Basic credentials and a kept session cookie, and Mailbox runs a
 * mail server in a class loader of its own.
 */
package com.sellavex;

import appserver.AppServer;

import com.sellavex.common.util.ResourceLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import javax.sql.DataSource;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionFormBean;
import org.apache.struts.action.ActionFormBeans;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMappings;

/**
 * Starts the stand-in server once for all tests (private in-memory database, mail to the test's
 * SMTP port) and sends HTTP requests to it as a browser does.
 */
public class TestServer {
    /**
     * Every URL the tests expect is built with this port.
     */
    public static final int PORT = 8080;
    public static final int SMTP_PORT = 3025;

    /**
     * synchronized because several test classes call it. The guard below keeps repeated calls from
     * adding the mappings twice.
     */
    public static synchronized void start() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open, so
        // data written through one connection is seen by the next.
        System.setProperty("yyaq.db.url", "jdbc:h2:mem:yyaqtest;DB_CLOSE_DELAY=-1");
        System.setProperty("mail.smtp.port", String.valueOf(SMTP_PORT));
        AppServer.start();
        AppServer.startWeb(PORT, new String[] {"src/main/webapp", "src/test/webapp"});
        ActionMappings mappings = (ActionMappings) AppServer.getServletContext().getAttribute(
            Action.MAPPINGS_KEY);
        // The mappings live in the servlet context, so finding /yhQuery means an earlier call
        // already added all three.
        if (mappings.findMapping("/yhQuery") == null) {
            ActionFormBean formBean = new ActionFormBean();
            formBean.setName("yhForm");
            formBean.setType(YhForm.class.getName());
            ((ActionFormBeans) AppServer.getServletContext().getAttribute(Action.FORM_BEANS_KEY))
                .addFormBean(formBean);
            // Each mapping takes its action class from com.sellavex.common.web.action by the short
            // name given.
            mappings.addMapping(mapping("/yhQuery", "QueryBaseAction"));
            mappings.addMapping(mapping("/yhModify", "ModifyBaseAction"));
            mappings.addMapping(mapping("/yhAdd", "AddBaseAction"));
        }
    }

    /** The Yh screen of a module: every forward shows the form on yhQuery.jsp. */
    private static ActionMapping mapping(String path, String action) {
        ActionMapping mapping = new ActionMapping();
        mapping.setPath(path);
        mapping.setType("com.sellavex.common.web.action." + action);
        mapping.setName("yhForm");
        // Session scope lets the three actions share one yhForm within a browser session.
        mapping.setScope("session");
        mapping.setInput("/yhQuery.jsp?input");
        String[] forwards = {"show", "query", "add", "modify", "delete", "return", "invalidToken",
            "failure"};
        for (String name : forwards) {
            // Each forward carries its name as the query: the add forward goes to
            // /yhQuery.jsp?add, so the page can tell which forward led to it.
            ActionForward forward = new ActionForward("/yhQuery.jsp?" + name);
            forward.setName(name);
            mapping.addForward(forward);
        }
        return mapping;
    }

    /** Runs SQL statements on the server's database. */
    public static void sql(String... statements) throws Exception {
        // Each call takes a fresh connection, closed by try-with-resources. Statements run in the
        // given order, and an exception stops the rest.
        DataSource ds = (DataSource) ResourceLocator.getInitialContext().lookup("YYAQDataSource");
        try (Connection conn = ds.getConnection()) {
            for (String statement : statements) {
                conn.createStatement().executeUpdate(statement);
            }
        }
    }

    /** The rows a query gives, each as its columns joined by "|". */
    public static List<String> rows(String query) throws Exception {
        DataSource ds = (DataSource) ResourceLocator.getInitialContext().lookup("YYAQDataSource");
        List<String> rows = new ArrayList<String>();
        try (Connection conn = ds.getConnection()) {
            ResultSet rs = conn.createStatement().executeQuery(query);
            while (rs.next()) {
                // String.valueOf turns a SQL NULL into "null", and append does the same for later
                // columns, so a row (admin, NULL) gives admin|null.
                StringBuilder row = new StringBuilder(String.valueOf(rs.getObject(1)));
                for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.append('|').append(rs.getObject(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Waits up to ten seconds for a query to give rows (work done by a message bean). */
    public static List<String> awaitRows(String query) throws Exception {
        List<String> rows = rows(query);
        // Up to 100 more reads 100 ms apart. If nothing arrives, the empty list is returned.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(100);
            rows = rows(query);
        }
        return rows;
    }

    /**
     * GreenMail on the test SMTP port, in a class loader of its own: it reads mail through the
     * default javax.mail Session, which MailService holds with its authenticator in this one.
     */
    public static class Mailbox {
        private final ClassLoader loader;
        private final Object server;

        public Mailbox() throws Exception {
            List<URL> jars = new ArrayList<URL>();
            // Takes only the class path jars whose names match, so GreenMail gets its own copy of
            // javax.mail.
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                if (entry.matches(".*(greenmail|mail|activation|slf4j).*\\.jar")) {
                    jars.add(new File(entry).toURI().toURL());
                }
            }
            // With the platform class loader as parent, the application's classes are hidden, so
            // javax.mail loaded here is distinct from the copy the server uses.
            loader = new URLClassLoader(jars.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
            Class<?> setup = loader.loadClass("com.icegreen.greenmail.util.ServerSetup");
            // Reflection is needed because GreenMail's classes exist only in loader. ServerSetup
            // takes port, bind address and protocol.
            server = loader.loadClass("com.icegreen.greenmail.util.GreenMail").getConstructor(setup)
                .newInstance(setup.getConstructor(int.class, String.class, String.class)
                    .newInstance(SMTP_PORT, "127.0.0.1", "smtp"));
            server.getClass().getMethod("start").invoke(server);
        }

        /** Waits for one mail and gives it as a message of this class loader's javax.mail. */
        public MimeMessage receive() throws Exception {
            // If no mail arrives within 10000 ms, received is empty and received[0] throws
            // ArrayIndexOutOfBoundsException.
            server.getClass().getMethod("waitForIncomingEmail", long.class, int.class)
                .invoke(server, 10000L, 1);
            Object[] received = (Object[]) server.getClass().getMethod("getReceivedMessages")
                .invoke(server);
            // The mail is taken as whole raw text and parsed again as this loader's MimeMessage,
            // since the received object belongs to the other loader's classes. ISO-8859-1 maps
            // each char back to one byte.
            Object raw = loader.loadClass("com.icegreen.greenmail.util.GreenMailUtil")
                .getMethod("getWholeMessage", loader.loadClass("javax.mail.Part"))
                .invoke(null, received[0]);
            return new MimeMessage(Session.getInstance(new Properties()),
                                   new ByteArrayInputStream(((String) raw).getBytes("ISO-8859-1")));
        }

        public void stop() throws Exception {
            server.getClass().getMethod("stop").invoke(server);
        }
    }

    /** A request of one browser: it keeps its session cookie between requests. */
    public static class Browser {
        /**
         * auth holds the ready Authorization header. cookie holds only the name=value part of the
         * last Set-Cookie seen.
         */
        private String auth;
        private String cookie;
        /**
         * status, location and body always describe the latest request.
         */
        public int status;
        public String location;
        public String body;

        public Browser(String user, String password) {
            if (user != null) {
                as(user, password);
            }
        }

        /** Signs in as another user, keeping the session cookie. */
        public Browser as(String user, String password) {
            // Basic credentials are user:password in Base64, so admin:admin becomes
            // YWRtaW46YWRtaW4=.
            auth = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
            return this;
        }

        public Browser request(String method, String path, String form) throws Exception {
            HttpURLConnection con = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + PORT + path).openConnection();
            // Redirects are not followed, so tests can read the 302 status and its Location.
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod(method);
            if (auth != null) {
                con.setRequestProperty("Authorization", auth);
            }
            if (cookie != null) {
                con.setRequestProperty("Cookie", cookie);
            }
            if (form != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body is written before getResponseCode, which is when the request is
                // actually sent.
                con.getOutputStream().write(form.getBytes("UTF-8"));
            }
            status = con.getResponseCode();
            location = con.getHeaderField("Location");
            String setCookie = con.getHeaderField("Set-Cookie");
            if (setCookie != null) {
                // Only the part before the first semicolon is kept, so JSESSIONID=abc; Path=/yyaq
                // becomes JSESSIONID=abc.
                cookie = setCookie.split(";")[0];
            }
            // getInputStream throws for 4xx and 5xx, so those bodies come from getErrorStream,
            // which may be null.
            InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            body = out.toString("UTF-8");
            return this;
        }

        public Browser get(String path) throws Exception {
            return request("GET", path, null);
        }
    }
}
