/*
 * Integration tests that start TestServer once and load the admin user's session data. They then
 * drive account operations through ZKAdapter, YYAQProxy, BaseProxy and a scripted browser, and
 * check the results against database rows. Each test inserts rows under its own id prefix, so all
 * tests can share one database. The refused helper expects a failure wrapped in a RuntimeException
 * whose cause carries the expected message.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.UserData;
import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.common.util.ZKAdapter;
import com.sellavex.yyrjzyaqgl.exceptions.AuthenticateFailureException;
import com.sellavex.yyrjzyaqgl.exceptions.PKExistException;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccountsTest {
    /**
     * The admin's session data is passed as the caller to every proxy call.
     */
    static UserData admin;

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        Yh yh = new Yh();
        yh.yhid = "admin";
        yh.yhlx = "01";
        // Runs once before all tests, so an admin user of type 01 must already exist in the seeded
        // database.
        admin = YYAQProxy.getInstance().getUserData(yh);
    }

    static Yh yh(String yhid, String yhlx) {
        Yh yh = new Yh();
        yh.yhid = yhid;
        yh.yhlx = yhlx;
        return yh;
    }

    /**
     * If the call returns normally, fail throws an AssertionError, which is not a RuntimeException
     * and so escapes the catch.
     */
    static void refused(String message, Runnable call) {
        try {
            call.run();
            fail("not refused: " + message);
        }
        catch (RuntimeException ex) {
            // The cause's message must match exactly; a RuntimeException with no cause would throw
            // NullPointerException here.
            assertEquals(message, ex.getCause().getMessage());
        }
    }

    /**
     * Runnable.run cannot throw checked exceptions, so this interface lets lambdas that throw them
     * be wrapped by call.
     */
    interface Call { void run() throws Exception; }

    static Runnable call(Call call) {
        return () -> {
            try {
                call.run();
            }
            catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        };
    }

    @Test
    public void zkAdapterCreatesFindsAndUpdatesFormalOnlineAccounts() throws Exception {
        ZKAdapter zk = ZKAdapter.getInstance();
        Yh yh = yh("ws001", "02");
        yh.yhlb = "01";
        yh.xtsbm1 = "ws001";
        yh.yhmc = "某公司";
        String password = zk.createNormalYh(yh, admin);
        // The generated password is expected to be six digits.
        assertTrue(password.matches("[0-9]{6}"));
        // rows joins columns with "|". Category 01 gets the QYYH role.
        assertEquals(Arrays.asList("ws001|QYYH"), TestServer.rows("SELECT YHID, JSID FROM YHJS WHERE YHID = 'ws001'"));
        // Expects status 1 and today as the registration date.
        assertEquals(Arrays.asList("1|true"), TestServer.rows("SELECT ZHZT, ZCRQ = CURRENT_DATE FROM YH WHERE YHID = 'ws001'"));
        refused(CodeConstants.MSG_USERID_REPEAT, call(() -> zk.createNormalYh(yh("ws001", "02"), admin)));

        Yh personal = yh("ws002", "02");
        personal.yhmm = "given";
        personal.yhlb = "03";
        // false, false keeps the given password, assigns no role and skips the duplicate check.
        assertEquals("given", zk.createNormalYh(personal, false, false, admin));
        assertTrue(TestServer.rows("SELECT JSID FROM YHJS WHERE YHID = 'ws002'").isEmpty());

        assertTrue(zk.isNormalYhExist("ws001", admin));
        assertFalse(zk.isNormalYhExist("ws002", admin));
        yh.yhmc = "某有限公司";
        // The update is done with a null user type and must still succeed and keep the role.
        yh.yhlx = null;
        zk.updateNormalYh(yh, admin);
        assertEquals("某有限公司", zk.getYh("ws001").yhmc);
        assertEquals("QYYH", zk.getYh("ws001").jsid);
        refused("该帐户不存在，无法更新！", call(() -> zk.updateNormalYh(yh("nobody", "02"), admin)));
        assertNull(zk.getYh("nobody"));
    }

    @Test
    public void zkAdapterUpdatesDeletesAndLocksTemporaryOnlineAccounts() throws Exception {
        // ls001 and ls002 are temporary accounts, having WSLSYH rows; zs001 exists only in YH.
        // Only ls001 has a role.
        TestServer.sql("INSERT INTO YH (YHID, YHLX, YHLB, YHMM, ZHZT) VALUES ('ls001', '02', '01', 'pw', 1),"
                       + " ('ls002', '02', '03', 'pw', 1), ('zs001', '02', '01', 'pw', 1)",
                       "INSERT INTO WSLSYH VALUES ('ls001', CURRENT_DATE), ('ls002', CURRENT_DATE)",
                       "INSERT INTO YHJS VALUES ('ls001', 'QYYH')");
        ZKAdapter zk = ZKAdapter.getInstance();
        Yh old = yh("ls001", "02");
        old.yhlb = "01";
        Yh changed = new Yh();
        changed.xtsbm5 = "新名称";
        zk.updateWsLsYh(old, changed, admin);
        assertEquals("新名称", zk.getYh("ls001").xtsbm5);
        Yh personal = yh("ls002", "02");
        personal.yhlb = "03";
        // A temporary account of category 03 is refused for update.
        refused("只有组织团体用户可以更新！", call(() -> zk.updateWsLsYh(personal, changed, admin)));
        Yh formal = yh("zs001", "02");
        formal.yhlb = "01";
        // zs001 has no WSLSYH row, so the temporary-account update reports it as missing.
        refused("该帐户不存在，无法更新！", call(() -> zk.updateWsLsYh(formal, changed, admin)));

        // The reloaded user comes back with the lock status -1.
        assertEquals(-1, ((Yh) zk.changeWsYhZhzt(yh("ls002", "02"), CodeConstants.ZHZT_LOCK_PASSWD, admin)).zhzt);
        assertEquals(1, zk.deleteWsLsZh(yh("ls001", "02"), admin));
        // Reverse delete removes only temporary accounts: 1 row for ls001, 0 for formal zs001.
        assertEquals(0, zk.deleteWsLsZh(yh("zs001", "02"), admin));
        assertEquals(Arrays.asList("ls002", "zs001"),
                     TestServer.rows("SELECT YHID FROM YH WHERE YHID IN ('ls001', 'ls002', 'zs001') ORDER BY YHID"));
        // The role rows are removed along with the user.
        assertTrue(TestServer.rows("SELECT * FROM YHJS WHERE YHID = 'ls001'").isEmpty());
    }

    @Test
    public void authenticateUserTellsTheStateOfTheAccount() throws Exception {
        TestServer.sql("INSERT INTO YH (YHID, YHLX, YHMM, ZHZT) VALUES ('au001', '02', 'right', 1), ('au002', '02', 'right', -1)");
        ZKAdapter zk = ZKAdapter.getInstance();
        Yh yh = yh("au001", "02");
        yh.yhmm = "right";
        assertEquals(CodeConstants.ZHZT_NORMAL, zk.authenticateUser(yh));
        yh.yhmm = "wrong";
        assertEquals(CodeConstants.ZHZT_INVALID, zk.authenticateUser(yh));
        yh.yhid = "nobody";
        assertEquals(CodeConstants.ZHZT_INVALID, zk.authenticateUser(yh));
        yh.yhid = "au002";
        yh.yhmm = "right";
        // With the right password, a locked account reports its lock state instead of success.
        assertEquals(CodeConstants.ZHZT_LOCK_PASSWD, zk.authenticateUser(yh));
        yh.yhlx = "03";
        // Changing only the user type to 03 yields -9.
        assertEquals(-9, zk.authenticateUser(yh));
    }

    @Test
    public void passwordsAreChangedAndResetAndTheNewOneIsMailed() throws Exception {
        TestServer.sql("INSERT INTO YH (YHID, YHMC, YHLX, YHMM, ZHZT, EMAILDZ) VALUES"
                       + " ('pw001', '张三', '02', 'old', 1, 'zhangsan@localhost')");
        Yh yh = yh("pw001", "02");
        // yhscmm must hold the current password, so "wrong" is refused.
        yh.yhscmm = "wrong";
        yh.yhmm = "new";
        try {
            YYAQProxy.getInstance().changePasswd(yh, admin);
            fail();
        }
        catch (AuthenticateFailureException ex) {
            assertEquals("原密码不正确，请重新输入！", ex.getMessage());
        }
        yh.yhscmm = "old";
        YYAQProxy.getInstance().changePasswd(yh, admin);
        // After the change, YHMM holds the new password, YHSCMM the old one, and GGMMSJ today's
        // date.
        assertEquals(Arrays.asList("new|old|true"),
                     TestServer.rows("SELECT YHMM, YHSCMM, GGMMSJ = CURRENT_DATE FROM YH WHERE YHID = 'pw001'"));

        // The mailbox is started before the reset so its mail can be received, and it is stopped
        // in finally.
        TestServer.Mailbox mail = new TestServer.Mailbox();
        try {
            String password = ZKAdapter.getInstance().getNewPassword("pw001", admin);
            MimeMessage message = mail.receive();
            assertEquals("zhangsan@localhost", message.getAllRecipients()[0].toString());
            assertEquals("应用安全：密码通知", message.getSubject());
            String content = (String) message.getContent();
            assertTrue(content, content.contains("尊敬的 张三:"));
            assertTrue(content.contains("用户标识：pw001"));
            assertTrue(content.contains("新密码：" + password));
            assertFalse(content.contains("#"));
            Yh login = yh("pw001", "02");
            login.yhmm = password;
            // The mailed password must work for login.
            assertEquals(CodeConstants.ZHZT_NORMAL, ZKAdapter.getInstance().authenticateUser(login));
        }
        finally {
            mail.stop();
        }
        refused("该帐户不存在，无法更新！", call(() -> ZKAdapter.getInstance().getNewPassword("admin", admin)));
        Yh system = yh("admin", "01");
        system.yhmm = "admin";
        // The refused reset must leave admin's own password unchanged.
        assertEquals(CodeConstants.ZHZT_NORMAL, ZKAdapter.getInstance().authenticateUser(system));
    }

    @Test
    public void yyaqProxyChangesTheLoginTypeAndFindsOnlineAccounts() throws Exception {
        TestServer.sql("INSERT INTO YH (YHID, YHLX, XTSBM1, SSDWDM) VALUES ('ca001', '02', 'ca001', '9001'), ('ca002', '02', 'ca002', '9001')");
        Yh yh = yh("ca001", "02");
        yh.caflag = true;
        YYAQProxy.getInstance().alterYhAuthType(yh, admin);
        Yh condition = new Yh();
        condition.ssdwdm = "9001";
        ArrayList found = YYAQProxy.getInstance().queryWsyh(condition, admin);
        assertEquals(2, found.size());
        // Only ca001 had its login type changed; the results come back in id order.
        assertTrue(((Yh) found.get(0)).caflag);
        assertFalse(((Yh) found.get(1)).caflag);
        assertEquals("ca001", YYAQProxy.getInstance().getYh("ca001", "02").yhid);
        // A lookup under type 01 finds nothing, while type 99 still finds the type 02 account.
        assertNull(YYAQProxy.getInstance().getYh("ca001", "01"));
        assertEquals("ca001", YYAQProxy.getInstance().getYh("ca001", "99").yhid);
    }

    @Test
    public void aWrongUserTypeIsRefused() throws Exception {
        // The proxy refuses these user types before any account is touched.
        refused("不允许的用户类型：01", call(() -> YYAQProxy.getInstance().createNormalYh(yh("x", "01"), admin)));
        refused("用户类型为空", call(() -> YYAQProxy.getInstance().getWsLsZh(yh("x", null), admin)));
        refused("不允许的用户类型：03", call(() -> YYAQProxy.getInstance().resetPasswd(yh("x", "03"), admin)));
    }

    @Test
    public void baseProxyAddsQueriesModifiesAndDeletesAccounts() throws Exception {
        BaseProxy proxy = BaseProxy.getInstance();
        Yh yh = yh("bp001", "01");
        yh.yhmc = "李四";
        yh.yhmm = "secret";
        yh.jbdm = "50";
        proxy.add(yh, admin);
        try {
            proxy.add(yh, admin);
            fail();
        }
        catch (PKExistException ex) {
            assertEquals(CodeConstants.MSG_USERID_REPEAT, ex.getMessage());
        }
        Yh condition = new Yh();
        condition.yhmc = "李四";
        ArrayList found = proxy.query(condition, admin);
        assertEquals(1, found.size());
        // The level code 50 comes back from the query with its name filled in.
        assertEquals("省局级", ((Yh) found.get(0)).jbmc);
        Yh stored = (Yh) proxy.getData(yh("bp001", null), admin);
        stored.yhmc = "李四四";
        stored.yhmm = "ignored";
        proxy.modify(stored, admin);
        // Modify updates the name but leaves the stored password as it was.
        assertEquals(Arrays.asList("李四四|secret"), TestServer.rows("SELECT YHMC, YHMM FROM YH WHERE YHID = 'bp001'"));
        proxy.delete(new ArrayList(Arrays.asList(stored)), admin);
        assertNull(proxy.getData(yh("bp001", null), admin));
    }

    /**
     * Pulls the token out of the page body and forms the Struts token field for the next form
     * post.
     */
    static String token(TestServer.Browser browser) {
        Matcher m = Pattern.compile("token=(\\S+)").matcher(browser.body);
        assertTrue(browser.body, m.find());
        return "org.apache.struts.taglib.html.TOKEN=" + m.group(1);
    }

    @Test
    public void theQueryModifyAndAddScreensWorkOnRealRows() throws Exception {
        // Lets role XTGLY reach the three screens under function 1.
        TestServer.sql("INSERT INTO JSURL VALUES ('XTGLY', 1, 'yhQuery.do'), ('XTGLY', 1, 'yhModify.do'), ('XTGLY', 1, 'yhAdd.do')");
        for (int i = 1; i <= 12; i++) {
            // Twelve matching rows with ten per page give two pages: page 1 ends at pg10.
            TestServer.sql(String.format("INSERT INTO YH (YHID, YHMC, YHLX) VALUES ('pg%02d', '分页', '01')", i));
        }
        TestServer.Browser browser = new TestServer.Browser("admin", "admin");
        browser.get("/yyaq/yhQuery.do?action=Show&jdid=1&menu_url=/m");
        assertTrue(browser.body, browser.body.startsWith("forward=query") && browser.body.contains("status=Query"));
        browser.request("POST", "/yyaq/yhQuery.do", "action=Query&yhmc=%E5%88%86%E9%A1%B5");
        assertTrue(browser.body, browser.body.contains("status=Result page=1/2"));
        assertTrue(browser.body, browser.body.contains("row=pg10\n") && !browser.body.contains("row=pg11"));
        browser.request("POST", "/yyaq/yhQuery.do", "action=ChangePage&pageNum=2");
        assertTrue(browser.body, browser.body.contains("page=2/2") && browser.body.contains("row=pg11\nrow=pg12\n"));

        // A stale token is refused, and the response carries a fresh token for the retry.
        browser.request("POST", "/yyaq/yhQuery.do", "action=Delete&selectedIndex=0&org.apache.struts.taglib.html.TOKEN=stale");
        assertTrue(browser.body, browser.body.startsWith("forward=invalidToken"));
        String deleteToken = token(browser);
        browser.request("POST", "/yyaq/yhQuery.do", "action=Delete&selectedIndex=0&" + deleteToken);
        assertTrue(browser.body, browser.body.startsWith("forward=delete") && browser.body.contains("row=pg12\n"));
        // Reusing a spent token is refused, so the row is not deleted twice and pg12 remains.
        browser.request("POST", "/yyaq/yhQuery.do", "action=Delete&selectedIndex=0&" + deleteToken);
        assertTrue(browser.body, browser.body.startsWith("forward=invalidToken") && browser.body.contains("row=pg12\n"));
        assertFalse(browser.body.contains("row=pg11"));
        assertTrue(TestServer.rows("SELECT * FROM YH WHERE YHID = 'pg11'").isEmpty());

        // With pg11 gone, index 0 on page 2 is pg12.
        browser.request("POST", "/yyaq/yhModify.do", "action=Show&modifyIndex=0");
        assertTrue(browser.body, browser.body.contains("yhid=pg12 yhmc=分页"));
        browser.request("POST", "/yyaq/yhModify.do", "action=Save&yhmc=%E6%94%B9%E5%90%8D&" + token(browser));
        assertTrue(browser.body, browser.body.startsWith("forward=modify") && browser.body.contains("row=pg12\n"));
        // The type is unchanged by saving only the name.
        assertEquals(Arrays.asList("改名|01"), TestServer.rows("SELECT YHMC, YHLX FROM YH WHERE YHID = 'pg12'"));

        browser.request("POST", "/yyaq/yhAdd.do", "action=Show");
        browser.request("POST", "/yyaq/yhAdd.do", "action=Save&yhid=add01&yhmc=x&yhlx=01&" + token(browser));
        assertTrue(browser.body, browser.body.startsWith("forward=add"));
        assertEquals(Arrays.asList("add01|x"), TestServer.rows("SELECT YHID, YHMC FROM YH WHERE YHID = 'add01'"));
        // A duplicate id sends the add form back to input with the repeat message.
        browser.request("POST", "/yyaq/yhAdd.do", "action=Save&yhid=admin&yhmc=x&yhlx=01&" + token(browser));
        assertTrue(browser.body, browser.body.startsWith("forward=input"));
        assertTrue(browser.body.contains("message=" + CodeConstants.MSG_USERID_REPEAT));

        browser.request("POST", "/yyaq/yhQuery.do", "action=Query&yhid=add01");
        browser.request("POST", "/yyaq/yhQuery.do", "action=Delete&selectedIndex=0&" + token(browser));
        // Deleting the only matching row leaves an empty result, shown as page 1/0.
        assertTrue(browser.body, browser.body.startsWith("forward=delete") && browser.body.contains("page=1/0"));
    }
}
