/*
 * Checks sign-in through the web filters and what a session then holds. That covers the user and
 * the grants of the requested node, redirects to the sign-in and no-permission pages, the redirect
 * and JNLP servlets, logout, and the ZKAdapter and YYAQProxy calls other modules use. start seeds
 * node 10 for role XTGLY with URL, field, page and data grants, plus node 11, which XTGLY is
 * expected not to hold. signIn sends FIRST with admin's credentials and returns a Browser whose
 * session cookie later requests reuse.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellavex.common.model.UserData;
import com.sellavex.common.model.UserWrapper;
import com.sellavex.common.util.ResourceLocator;
import com.sellavex.common.util.ZKAdapter;
import com.sellavex.common.web.filter.BusinessPermissionFilter;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

public class SignInTest {
    /**
     * jdid picks the node. mainMenu.do later sends the browser to menu_url and logout.do to
     * login_url. A fresh request lacking menu_url is sent to sign-in.
     */
    static final String FIRST = "jdid=10&menu_url=/portal/menu&login_url=/portal/bye";

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        // Node 10's YXCS is a properties text split by \n, and tags.jsp and the JNLP servlet read
        // its keys. The grant tables are emptied before the inserts, so each assertion sees
        // exactly these rows: URLs tags.jsp and redirect, field rules on YH with ZDGLLB 0 and on
        // JS with 1, the page operation add, two data rules on YH for node 10, and one for node
        // 11.
        TestServer.sql("MERGE INTO GNQD (JDID, YWDM, YWMC, JDLX, YXCS) KEY (JDID) VALUES (10, 'AZ', '用户维护', '1',"
                       + " 'mainClass=com.sellavex.Client\njarFilename=client.jar\ntitle=Users\n"
                       + "description=D\nshortDescription=S\npath=/yyaq/app')",
                       "MERGE INTO GNQD (JDID, YWDM, YWMC, JDLX) KEY (JDID) VALUES (11, 'AY', '不授权', '1')",
                       "MERGE INTO JSGNQD KEY (JSID, JDID) VALUES ('XTGLY', 10)",
                       "DELETE FROM JSURL", "DELETE FROM JSZDGLQX", "DELETE FROM JSSJGLQX",
                       "DELETE FROM JSYMCZQX",
                       "INSERT INTO JSURL VALUES ('XTGLY', 10, 'tags.jsp'), ('XTGLY', 10, 'redirect')",
                       "INSERT INTO JSZDGLQX (JSID, JDID, BM, ZDGL, ZDGLLB) VALUES"
                       + " ('XTGLY', 10, 'YH', 'YHID, YHMC', '0'), ('XTGLY', 10, 'JS', 'JBDM', '1')",
                       "INSERT INTO JSYMCZQX (JSID, JDID, GLYMID, YMCZGLID) VALUES ('XTGLY', 10, 'yhPage', 'add')",
                       "INSERT INTO JSSJGLQX (JSID, JDID, KM, BM, SJGLTJ) VALUES"
                       + " ('XTGLY', 10, 'yyaq', 'YH', 'YHLX = ''01'''), ('XTGLY', 10, 'yyaq', 'YH', 'ZHZT = 1'),"
                       + " ('XTGLY', 11, 'yyaq', 'YH', 'ZHZT = 0')");
    }

    static TestServer.Browser signIn() throws Exception {
        TestServer.Browser browser = new TestServer.Browser("admin", "admin");
        browser.get("/yyaq/tags.jsp?" + FIRST);
        assertEquals(200, browser.status);
        return browser;
    }

    @Test
    public void signInKeepsTheUserAndTheGrantsOfTheNodeForThePage() throws Exception {
        TestServer.Browser browser = signIn();
        // The page prints user, IP, node and title, then bracketed tags. ZDGLLB 0 on YH lists
        // allowed fields, so YHMC shows and YHMM does not. ZDGLLB 1 on JS lists hidden ones, so
        // JSMC shows and JBDM does not.
        assertTrue(browser.body, browser.body.startsWith("user=admin ip=127.0.0.1 jdid=10 title=Users"));
        assertTrue(browser.body.contains("[YH.YHMC]"));
        assertFalse(browser.body.contains("[YH.YHMM]"));
        assertTrue(browser.body.contains("[JS.JSMC]"));
        assertFalse(browser.body.contains("[JS.JBDM]"));
        assertTrue(browser.body.contains("[add]"));
        assertFalse(browser.body.contains("[delete]"));
    }

    @Test
    public void anotherUserSigningInWithinTheSessionGetsOnlyItsOwnGrants() throws Exception {
        // clerk holds only role BSY, which has node 10 but none of the grant rows inserted in
        // start.
        TestServer.sql("MERGE INTO YH (YHID, YHMC, YHLX) KEY (YHID) VALUES ('clerk', '办事员', '01')",
                       "MERGE INTO YHJS KEY (YHID, JSID) VALUES ('clerk', 'BSY')",
                       "MERGE INTO JSGNQD KEY (JSID, JDID) VALUES ('BSY', 10)");
        TestServer.Browser browser = signIn();
        // as replaces the credentials but keeps the cookie, so the same session meets a new user.
        // No YH field or add grant of admin may carry over.
        browser.as("clerk", "clerk").get("/yyaq/tags.jsp?jdid=10");
        assertTrue(browser.body, browser.body.startsWith("user=clerk"));
        assertFalse(browser.body.contains("[YH.YHMC]"));
        assertFalse(browser.body.contains("[add]"));
    }

    @Test
    public void withoutASessionTheServerURLsAndTheNoPermissionPageAreStillGiven() throws Exception {
        // A dynamic proxy makes a request with no session: getServletPath returns /tags.jsp, and
        // every other method, getSession included, returns null.
        HttpServletRequest noSession = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
            (p, m, a) -> m.getName().equals("getServletPath") ? "/tags.jsp" : null);
        // Both URLs are expected even though every host and port getter of this request returns
        // null.
        assertEquals("http://127.0.0.1:8080", ResourceLocator.getServerURL(noSession));
        assertEquals("http://127.0.0.1:8080/static", ResourceLocator.getStaticFilePath(noSession));
        String[] sent = new String[1];
        // The response records the last sendRedirect target in sent[0] and hands
        // encodeRedirectURL's argument back unchanged. An array is used because a lambda can only
        // capture effectively final variables.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletResponse.class}, (p, m, a) -> {
                sent[0] = m.getName().equals("sendRedirect") ? (String) a[0] : sent[0];
                return m.getName().equals("encodeRedirectURL") ? a[0] : null;
            });
        // Answers /sso/nopermission when the first argument is nopermissionurl, and null for
        // anything else.
        FilterConfig config = (FilterConfig) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {FilterConfig.class},
            (p, m, a) -> "nopermissionurl".equals(a[0]) ? "/sso/nopermission" : null);
        BusinessPermissionFilter filter = new BusinessPermissionFilter();
        filter.init(config);
        // A null chain is passed: with no session the filter is expected to redirect and return
        // before any call to the chain.
        filter.doFilter(noSession, response, null);
        // The relative nopermissionurl is prefixed with the server URL checked above.
        assertEquals("http://127.0.0.1:8080/sso/nopermission", sent[0]);
    }

    @Test
    public void aUserOrAFirstRequestThatCannotSignInIsSentToTheSignInPage() throws Exception {
        String ssoUrl = "http://127.0.0.1:8080/sso/login";
        // guest is expected to fail sign-in, so even a full first request is redirected to the
        // sign-in URL.
        TestServer.Browser unknown = new TestServer.Browser("guest", "guest").get("/yyaq/tags.jsp?" + FIRST);
        assertEquals(302, unknown.status);
        assertTrue(unknown.location.startsWith(ssoUrl));
        // admin without menu_url in a new session is also sent to sign-in.
        TestServer.Browser noMenu = new TestServer.Browser("admin", "admin").get("/yyaq/tags.jsp?jdid=10");
        assertTrue(noMenu.location.startsWith(ssoUrl));
        // A wrong password gives 401 rather than a redirect, so the two failures are told apart by
        // status.
        assertEquals(401, new TestServer.Browser("admin", "wrong").get("/yyaq/tags.jsp?" + FIRST).status);
    }

    @Test
    public void aNodeOrUrlThatIsNotGrantedEndsTheSession() throws Exception {
        TestServer.Browser browser = signIn();
        // Within the session the path alone is accepted, since tags.jsp is a granted URL of node
        // 10. other.jsp is not, so it goes to the no-permission page.
        assertEquals(200, browser.get("/yyaq/tags.jsp").status);
        browser.get("/yyaq/other.jsp");
        assertTrue(browser.location.startsWith("http://127.0.0.1:8080/sso/nopermission"));
        // Node 11 is refused. The following request without jdid goes to sign-in, which shows that
        // the refusal ended the session.
        browser = signIn();
        browser.get("/yyaq/tags.jsp?jdid=11");
        assertTrue(browser.location.startsWith("http://127.0.0.1:8080/sso/nopermission"));
        browser.get("/yyaq/tags.jsp");
        assertTrue(browser.location.startsWith("http://127.0.0.1:8080/sso/login"));
    }

    @Test
    public void redirectServletsSendASignedInUserToItsServer() throws Exception {
        TestServer.Browser browser = signIn();
        // /yyaq/redirect/ plus a path becomes the server URL plus that path, keeping the query and
        // adding more parameters after &.
        browser.get("/yyaq/redirect/app/page.do?a=1");
        assertEquals(302, browser.status);
        assertTrue(browser.location, browser.location.startsWith("http://127.0.0.1:8080/app/page.do?a=1&"));
        // ssoredirect also accepts a full URL on the same server. A URL of another host is not
        // followed but is treated as a path, so the location is the server URL followed by "http".
        browser.get("/yyaq/ssoredirect/app/start.do?jdid=10");
        assertTrue(browser.location, browser.location.startsWith("http://127.0.0.1:8080/app/start.do?jdid=10&"));
        browser.get("/yyaq/ssoredirect/http://127.0.0.1:8080/app/full.do?jdid=10");
        assertTrue(browser.location, browser.location.startsWith("http://127.0.0.1:8080/app/full.do?"));
        browser.get("/yyaq/ssoredirect/http://elsewhere.example/app/full.do?jdid=10");
        assertTrue(browser.location, browser.location.startsWith("http://127.0.0.1:8080/http"));
        // A browser without a session is sent to sign-in instead.
        TestServer.Browser anonymous = new TestServer.Browser("admin", "admin").get("/yyaq/redirect/app/page.do");
        assertTrue(anonymous.location.startsWith("http://127.0.0.1:8080/sso/login"));
    }

    @Test
    public void yyaqServletAnswersTheJnlpOfTheFunction() throws Exception {
        TestServer.Browser browser = signIn();
        // yhid carries < and > percent-encoded, and the JNLP must escape them as &lt; and &gt;.
        // Main class, jar and path come from node 10's YXCS, with path joined to the server URL.
        browser.request("POST", "/yyaq/YyaqServlet", "jdid=10&yhid=ad%3Cmin%3E");
        assertEquals("application/x-java-jnlp-file", 200, browser.status);
        assertTrue(browser.body.contains("<application-desc main-class=\"com.sellavex.Client\">"));
        assertTrue(browser.body.contains("<jar href=\"client.jar\"/>"));
        assertTrue(browser.body.contains("<argument>http://127.0.0.1:8080/yyaq/app</argument>"));
        assertTrue(browser.body.contains("<argument>ad&lt;min&gt;</argument>"));
    }

    @Test
    public void logoutAndMainMenuLeaveForThePortal() throws Exception {
        TestServer.Browser browser = signIn();
        browser.get("/yyaq/mainMenu.do");
        // The jsessionid suffix that the URL may carry is cut before comparing. mainMenu.do leads
        // to menu_url and logout.do to login_url of the first request.
        assertTrue(browser.location.replaceAll(";jsessionid=.*", "").endsWith(":8080/portal/menu"));
        browser.get("/yyaq/logout.do");
        assertTrue(browser.location.replaceAll(";jsessionid=.*", "").endsWith(":8080/portal/bye"));
        // After logout the session is gone, so the next page goes to sign-in.
        browser.get("/yyaq/tags.jsp");
        assertTrue(browser.location.startsWith("http://127.0.0.1:8080/sso/login"));
    }

    @Test
    public void otherModulesGetTheUserAndItsFilters() throws Exception {
        Yh yh = new Yh();
        yh.yhid = "admin";
        yh.yhlx = "99";
        // With yhlx "99", getUserWrapper still finds admin's role and grants. It is expected to
        // return null for a yhid with no user.
        UserWrapper wrapper = ZKAdapter.getInstance().getUserWrapper(yh);
        assertEquals("XTGLY", wrapper.getUserData().roleId);
        assertTrue(wrapper.getPermissionChecker().hasPermission("10"));
        assertFalse(wrapper.getPermissionChecker().hasPermission("11"));
        assertTrue(wrapper.getPermissionChecker().hasUrlPermission("tags.jsp"));
        assertEquals("Users", wrapper.getPermissionChecker().getParameter("10").getProperty("title"));
        yh.yhid = "nobody";
        assertNull(ZKAdapter.getInstance().getUserWrapper(yh));

        yh.yhid = "admin";
        // getUserData gives null for yhlx 02 and a UserData for 01.
        yh.yhlx = "02";
        assertNull(ZKAdapter.getInstance().getUserData(yh));
        yh.yhlx = "01";
        UserData ud = ZKAdapter.getInstance().getUserData(yh);
        assertEquals("系统管理员", ud.yhmc);
        // jdid chooses which grants apply. For node 10 the two data rules on YH are each put in
        // parentheses and joined with OR, and a table without rules gives the empty string.
        ud.jdid = 10;
        assertEquals("(YHLX = '01') OR (ZHZT = 1)", ZKAdapter.getInstance().getDataFilterString(ud, "yyaq", "YH"));
        assertEquals("", ZKAdapter.getInstance().getDataFilterString(ud, "yyaq", "JS"));
        // Each page id maps to a Properties of operations, with "true" for a granted one.
        HashMap pages = ZKAdapter.getInstance().getPageFilterMap(ud);
        assertEquals("true", ((Properties) pages.get("yhPage")).getProperty("add"));
        // YH gives its ZDGLLB 0 list as written, in order. JS, with ZDGLLB 1, gives its fields
        // minus JBDM, six in all.
        HashMap fields = YYAQProxy.getInstance().getFieldFilterMap(ud);
        assertEquals(Arrays.asList("YHID", "YHMC"), fields.get("YH"));
        ArrayList js = (ArrayList) fields.get("JS");
        assertTrue(js.contains("JSMC"));
        assertFalse(js.contains("JBDM"));
        assertEquals(6, js.size());
    }
}
