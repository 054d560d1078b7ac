/*
 * Checks three kinds of background work of the running server: rows written to RZ after web
 * requests, a code reload reaching the servlet context, and removal of aged accounts by YYAQProxy.
 * TestServer.start runs once before the class. Each test sets up its own rows with TestServer.sql.
 * Where the work ends after the call returns, the test polls for its result instead of reading
 * once.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.AppServer;

import com.sellavex.common.util.HttpUtil;
import com.sellavex.common.util.LodeCodeConstants;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BackgroundTest {

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
    }

    @Test
    public void loggedActionsAndSsoRedirectsLeaveAnAuditRow() throws Exception {
        // Clearing RZ first makes the list comparisons below exact, because a row left by any
        // earlier request would be counted.
        TestServer.sql("DELETE FROM RZ");
        TestServer.Browser browser = new TestServer.Browser("admin", "admin");
        // Both requests go to the same action, yet exactly one RZ row is expected afterwards, so
        // only one of them is meant to be logged.
        browser.get("/yyaq/yhQuery.do?action=Return&jdid=1&menu_url=/portal/menu");
        browser.get("/yyaq/yhQuery.do?action=Show&jdid=1");
        assertEquals(200, browser.status);
        // awaitRows polls because the row may appear after the response. It returns as soon as any
        // row exists, so a second row written later would not be seen here.
        List<String> rows = TestServer.awaitRows("SELECT YHID, RZJBMC, YWMC, CZLX, DLIP FROM RZ");
        assertEquals(Arrays.asList("admin|运行业务程序|应用安全|进入用户查询|127.0.0.1"), rows);

        browser.get("/yyaq/ssoredirect/app/start.do?jdid=1");
        assertEquals(302, browser.status);
        // Leaving out the earlier CZLX value makes the poll wait for the redirect's own row
        // instead of returning the row already present.
        rows = TestServer.awaitRows("SELECT YHID, RZJBMC, YWMC, CZLX FROM RZ WHERE CZLX <> '进入用户查询'");
        assertEquals(Arrays.asList("admin|运行业务程序|应用安全|进入业务初始页面"), rows);
    }

    @Test
    public void reloadCodesMakesTheWebApplicationShowAChangedCode() throws Exception {
        // The changed name is restored in finally because the row is shared with the other tests
        // through the one database.
        TestServer.sql("UPDATE DMB SET MC = '帐号已停用' WHERE DMBMC = 'DMB_ZHZT' AND DM = '0'");
        try {
            HttpUtil.reloadCodes(LodeCodeConstants.YYAQ);
            String name = null;
            // Polls up to 100 times at 100 ms, about ten seconds, because the reload may finish
            // after reloadCodes returns. The loop stops as soon as the new name is seen.
            for (int i = 0; i < 100 && !"帐号已停用".equals(name); i++) {
                Thread.sleep(100);
                // CodeMapMap maps each DMBMC name to a map from code to name, so DMB_ZHZT then "0"
                // reaches the row updated above.
                HashMap codes = (HashMap) AppServer.getServletContext().getAttribute("CodeMapMap");
                name = (String) ((HashMap) codes.get("DMB_ZHZT")).get("0");
            }
            assertEquals("帐号已停用", name);
        }
        finally {
            TestServer.sql("UPDATE DMB SET MC = '帐号未开通使用' WHERE DMBMC = 'DMB_ZHZT' AND DM = '0'");
        }
    }

    @Test
    public void autoDeleteUsersRemovesOnlyOldTemporaryAccounts() throws Exception {
        // old01 has a WSLSYH date 31 days back and new01 one 2 days back. formal01 has no WSLSYH
        // row, and its expected survival shows that a ZCRQ 400 days back alone does not get an
        // account removed.
        TestServer.sql("INSERT INTO YH (YHID, YHLX, ZCRQ) VALUES ('old01', '02', DATEADD(DAY, -40, CURRENT_DATE)),"
                       + " ('new01', '02', DATEADD(DAY, -2, CURRENT_DATE)), ('formal01', '02', DATEADD(DAY, -400, CURRENT_DATE))",
                       "INSERT INTO WSLSYH VALUES ('old01', DATEADD(DAY, -31, CURRENT_DATE)),"
                       + " ('new01', DATEADD(DAY, -2, CURRENT_DATE))",
                       "INSERT INTO YHJS VALUES ('old01', 'QYYH'), ('new01', 'QYYH'), ('formal01', 'QYYH')");
        YYAQProxy.getInstance().autoDeleteUsers();
        // YH and YHJS both lose old01 only, so the removal covers the account's YHJS rows too.
        assertEquals(Arrays.asList("formal01", "new01"),
                     TestServer.rows("SELECT YHID FROM YH WHERE YHID IN ('old01', 'new01', 'formal01') ORDER BY YHID"));
        assertEquals(Arrays.asList("new01"), TestServer.rows("SELECT YHID FROM WSLSYH WHERE YHID IN ('old01', 'new01')"));
        assertEquals(Arrays.asList("formal01", "new01"),
                     TestServer.rows("SELECT YHID FROM YHJS WHERE JSID = 'QYYH' ORDER BY YHID"));
        // Removes the survivors so a later run can insert the same keys again.
        TestServer.sql("DELETE FROM YHJS WHERE YHID IN ('new01', 'formal01')",
                       "DELETE FROM WSLSYH WHERE YHID = 'new01'", "DELETE FROM YH WHERE YHID IN ('new01', 'formal01')");
    }
}
