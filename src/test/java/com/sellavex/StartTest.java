/*
 * Checks start-up resources of the server: code tables loaded into the servlet context and
 * reloaded by InitServlet, the YYAQDataSource, and the directory context from ResourceLocator.
 * Tests that change shared tables restore them afterwards so other classes see the seeded rows.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.AppServer;

import com.sellavex.common.util.ResourceLocator;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.naming.directory.DirContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
    }

    @Test
    public void initServletLoadsTheCodeTablesOfTheDatabase() throws Exception {
        // CodeMapMap maps a table name to a map from code to name. CodeListMap keeps each table as
        // an ordered list of {code, name} arrays, so index 0 holds code 00 and index 5 the name
        // 省局级.
        HashMap map = (HashMap) AppServer.getServletContext().getAttribute("CodeMapMap");
        assertEquals("帐号正常", ((HashMap) map.get("DMB_ZHZT")).get("1"));
        ArrayList jb = (ArrayList) ((HashMap) AppServer.getServletContext()
            .getAttribute("CodeListMap")).get("DMB_JB");
        assertEquals(6, jb.size());
        assertEquals("00", ((String[]) jb.get(0))[0]);
        assertEquals("省局级", ((String[]) jb.get(5))[1]);

        TestServer.sql("INSERT INTO DMB (DMBMC, DM, MC) VALUES ('DMB_ZJLX', '01', '居民身份证')");
        // A Browser with a null user sends no Authorization header. InitServlet is expected to
        // answer "succession" after reloading, so the row inserted just before becomes visible in
        // CodeMapMap.
        TestServer.Browser browser = new TestServer.Browser(null, null).get("/yyaq/InitServlet");
        assertEquals(200, browser.status);
        assertEquals("succession", browser.body);
        map = (HashMap) AppServer.getServletContext().getAttribute("CodeMapMap");
        assertEquals("居民身份证", ((HashMap) map.get("DMB_ZJLX")).get("01"));
        TestServer.sql("DELETE FROM DMB WHERE DMBMC = 'DMB_ZJLX'");
    }

    @Test
    public void aDeletedFirstRowStaysDeletedWhenTheDatabaseOpensNewConnections() throws Exception {
        // Deletes a seeded row and then opens connections. The query afterwards must still find no
        // row, so opening new connections may not bring the seeded row back.
        TestServer.sql("DELETE FROM DMB WHERE DMBMC = 'DMB_JB' AND DM = '00'");
        try {
            DataSource ds = (DataSource) ResourceLocator.getInitialContext().lookup("YYAQDataSource");
            List<Connection> connections = new ArrayList<Connection>();
            for (int i = 0; i < 8; i++) {
                // All eight are held open together before any is closed, so the data source has to
                // hand out eight connections at once.
                connections.add(ds.getConnection());
            }
            for (Connection conn : connections) {
                conn.close();
            }
            assertEquals(Collections.emptyList(),
                         TestServer.rows("SELECT MC FROM DMB WHERE DMBMC = 'DMB_JB' AND DM = '00'"));
        }
        finally {
            // Puts the seeded row back whether or not the assertion passed.
            TestServer.sql("INSERT INTO DMB (DMBMC, DM, MC) VALUES ('DMB_JB', '00', '网上用户级')");
        }
    }

    @Test
    public void getDirContextReachesTheDirectoryOfTheSettings() throws Exception {
        // An in-memory LDAP server on loopback port 10389 with base dc=yyaq,dc=local and a
        // Directory Manager bind. getDirContext is expected to reach it from its settings.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=yyaq,dc=local");
        config.addAdditionalBindCredentials("cn=Directory Manager", "yyaq-ldap");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig(
            "ldap", InetAddress.getLoopbackAddress(), 10389, null));
        InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
        // The base entry must exist, since the check reads its dc attribute.
        ldap.add("dn: dc=yyaq,dc=local", "objectClass: domain", "dc: yyaq");
        ldap.startListening();
        try {
            DirContext ctx = ResourceLocator.getDirContext();
            assertTrue(ctx.getAttributes(ResourceLocator.getBaseDN()).get("dc").contains("yyaq"));
            ctx.close();
        }
        finally {
            // shutDown(true) also closes open connections and frees the port.
            ldap.shutDown(true);
        }
    }
}
