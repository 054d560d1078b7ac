/*
 * Seeds the database once through TestServer and then drives YYAQProxy as user tu1, covering how
 * GNQD rows become a tree of nodes and leaves, how moves and swaps rewrite the YWDM codes, how
 * roles are looked up, and how grants turn into sign-in filters. All tests share the static proxy
 * and user, and the rows seeded in start. The move test rewrites YWDM codes of the seeded rows in
 * the database, and the grant test sets user.jdid. Assertions check both returned trees and rows
 * read back with TestServer.rows.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellavex.common.model.UserData;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.GnqdLeaf;
import com.sellavex.yyrjzyaqgl.model.client.GnqdNode;
import com.sellavex.yyrjzyaqgl.model.client.GnqdTree;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;
import com.sellavex.yyrjzyaqgl.model.domain.Js;
import com.sellavex.yyrjzyaqgl.model.domain.JsYmczqx;
import com.sellavex.yyrjzyaqgl.model.domain.Jssjglqx;
import com.sellavex.yyrjzyaqgl.model.domain.Jszdglqx;
import com.sellavex.yyrjzyaqgl.model.domain.RoleURL;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class TreeTest {
    /**
     * UserData of tu1, made once in start; the grant test later sets its jdid to 22, so the
     * filters it reads apply to leaf 22.
     */
    static UserData user;
    static YYAQProxy proxy;

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        // Each delete runs before its insert, so a run starts from the same rows. MERGE ... KEY
        // updates or adds by id. The seed gives R1 leaf 22 (ATB) and R2 leaf 24 (AUA); tu1 and tw1
        // hold R1 and tu2 holds no role. Leaf 22 has two URLs in GNURL, of which R1 holds only
        // tree.b.do.
        TestServer.sql("DELETE FROM GNQD WHERE JDID BETWEEN 20 AND 29",
                       "INSERT INTO GNQD (JDID, YWDM, YWMC, JDLX) VALUES (20, 'AT', '树', '0'),"
                       + " (21, 'ATA', '甲', '1'), (22, 'ATB', '乙', '1'), (23, 'AU', '另一枝', '0'), (24, 'AUA', '丙', '1')",
                       "MERGE INTO JS (JSID, JSMC) KEY (JSID) VALUES ('R1', '角色一'), ('R2', '角色二')",
                       "DELETE FROM JSGNQD WHERE JSID IN ('R1', 'R2')",
                       "INSERT INTO JSGNQD VALUES ('R1', 22), ('R2', 24)",
                       "MERGE INTO YH (YHID, YHMC, YHLX) KEY (YHID) VALUES ('tu1', '树一', '01'), ('tu2', '树二', '01'), ('tw1', '网上', '02')",
                       "DELETE FROM YHJS WHERE YHID IN ('tu1', 'tu2', 'tw1')",
                       "INSERT INTO YHJS VALUES ('tu1', 'R1'), ('tw1', 'R1')",
                       "DELETE FROM GNURL WHERE JDID = 22",
                       "INSERT INTO GNURL VALUES (22, 'tree.b.do', 'B'), (22, 'tree.c.do', 'C')",
                       "INSERT INTO JSURL VALUES ('R1', 22, 'tree.b.do')");
        proxy = YYAQProxy.getInstance();
        Yh yh = new Yh();
        yh.yhid = "tu1";
        yh.yhlx = "01";
        // Only yhid and yhlx are set on the Yh passed to getUserData.
        user = proxy.getUserData(yh);
    }

    /**
     * Looked up from the root by code; the tests pass nested codes as well, such as ATC under AT.
     */
    static GnqdNode node(GnqdTree tree, String ywdm) {
        return (GnqdNode) tree.getRootNode().getGnqdTreeNodeByYwdm(ywdm);
    }

    /**
     * Renders each child leaf as "code:name", adding "*" when the leaf is assigned; for tu1's own
     * tree ATB comes out as "ATB:乙*". Order is that of getChildLeaves.
     */
    static List<String> leaves(GnqdNode node) {
        List<String> codes = new ArrayList<String>();
        for (Object leaf : node.getChildLeaves()) {
            Gnqd gnqd = ((GnqdLeaf) leaf).getGnqd();
            codes.add(gnqd.ywdm + ":" + gnqd.ywmc + (((GnqdLeaf) leaf).isAssigned() ? "*" : ""));
        }
        return codes;
    }

    @Test
    public void theTreeShowsAllFunctionsAndWhatARoleOrUserHas() throws Exception {
        // The plain tree marks nothing, even though tu1 holds ATB through R1, and its root has
        // code A.
        GnqdTree tree = proxy.getGnqdTree(user);
        assertEquals("A", tree.getRootNode().getGnqd().ywdm);
        assertEquals(Arrays.asList("ATA:甲", "ATB:乙"), leaves(node(tree, "AT")));
        assertEquals(Arrays.asList("AUA:丙"), leaves(node(tree, "AU")));

        // For role R2 only AUA (row 24) is starred, and the assertions expect its node AU and the
        // root to be marked assigned while AT is not.
        tree = proxy.getGnqdTree("R2", user);
        assertEquals(Arrays.asList("ATA:甲", "ATB:乙"), leaves(node(tree, "AT")));
        assertEquals(Arrays.asList("AUA:丙*"), leaves(node(tree, "AU")));
        assertTrue(node(tree, "AU").isAssigned() && tree.getRootNode().isAssigned());
        assertFalse(node(tree, "AT").isAssigned());

        // The user's own tree stars ATB, reached through tu1's role R1, and leaves AU unassigned.
        tree = proxy.getUserGnqdTree(user);
        assertEquals(Arrays.asList("ATA:甲", "ATB:乙*"), leaves(node(tree, "AT")));
        assertFalse(node(tree, "AU").isAssigned());
    }

    @Test
    public void aRemovedNodeOrLeafLeavesTheTreeAndEqualRecordsAreOneInAHashSet() throws Exception {
        GnqdTree tree = proxy.getGnqdTree(user);
        // Each removal by code reports true, after which the same lookup gives null.
        assertTrue(tree.getRootNode().removeChildNode("AT"));
        assertNull(tree.getRootNode().getChildNode("AT"));
        assertTrue(node(tree, "AU").removeChildLeaf("AUA"));
        assertNull(node(tree, "AU").getChildLeaf("AUA"));
        Yh yh1 = new Yh(), yh2 = new Yh();
        yh1.yhid = yh2.yhid = "tu1";
        Js js1 = new Js(), js2 = new Js();
        js1.jsid = js2.jsid = "R1";
        // Four objects are expected to count as two: the two Yh with id tu1 count once, and so do
        // the two Js with id R1.
        assertEquals(2, new HashSet(Arrays.asList(yh1, yh2, js1, js2)).size());
    }

    @Test
    public void moveAndSwapRecodeTheNodesWithTheirSubtrees() throws Exception {
        try {
            // Moving AT under ATA, its own leaf, must be refused with the message below.
            proxy.moveGn("AT", "ATA", user);
            fail();
        }
        catch (YYAQException ex) {
            assertEquals("功能节点只能移到其他的中间节点下！", ex.getMessage());
        }
        // Codes are recoded from the target down. ATA and ATB are taken under AT, so AU becomes
        // ATC and its leaf AUA becomes ATCA. Row 24 keeps JDID 24 and gets the new YWDM.
        GnqdTree tree = proxy.moveGn("AU", "AT", user);
        assertEquals(Arrays.asList("ATCA:丙"), leaves(node(tree, "ATC")));
        assertEquals("另一枝", node(tree, "ATC").getGnqd().ywmc);
        assertEquals(Arrays.asList("ATCA|24"), TestServer.rows("SELECT YWDM, JDID FROM GNQD WHERE JDID = 24"));

        // A swap trades the codes of the two subtrees. The node at ATC moves to ATA, so its leaf
        // becomes ATAA, and the leaf 甲 that was ATA becomes ATC.
        tree = proxy.interChangeGn("ATA", "ATC", user);
        assertEquals(Arrays.asList("ATAA:丙"), leaves(node(tree, "ATA")));
        assertEquals(Arrays.asList("ATB:乙", "ATC:甲"), leaves(node(tree, "AT")));

        // Under the root no code uses AA, so the moved node takes AA and its leaf takes AAA.
        tree = proxy.moveGn("ATA", "A", user);
        assertEquals("另一枝", node(tree, "AA").getGnqd().ywmc);
        assertEquals(Arrays.asList("AAA:丙"), leaves(node(tree, "AA")));

        // CHAR(64 + X) for X from 1 to 26 gives A to Z, so leaves AVA to AVZ (JDID 301 to 326)
        // fill every one-letter code under AV.
        TestServer.sql("INSERT INTO GNQD (JDID, YWDM, YWMC, JDLX) VALUES (25, 'AV', '满', '0')",
                       "INSERT INTO GNQD (JDID, YWDM, YWMC, JDLX) SELECT 300 + X, CONCAT('AV', CHAR(64 + X)), '叶', '1'"
                       + " FROM SYSTEM_RANGE(1, 26)");
        // Snapshot taken before the three calls that must fail, compared again at the end.
        List<String> before = TestServer.rows("SELECT JDID, YWDM FROM GNQD ORDER BY JDID");
        // The first pair is a node and its own leaf, AA and AAA. The second names AZ, a code that
        // no row in this test has. Both are expected to be refused with the same message.
        for (String[] swap : new String[][] {{"AA", "AAA"}, {"AT", "AZ"}}) {
            try {
                proxy.interChangeGn(swap[0], swap[1], user);
                fail();
            }
            catch (YYAQException ex) {
                assertEquals("只能交换树中互不包含的两个功能节点！", ex.getMessage());
            }
        }
        try {
            // AV has no free code left, so moving AT under it must fail.
            proxy.moveGn("AT", "AV", user);
            fail();
        }
        catch (YYAQException ex) {
            assertEquals("目标节点下已没有可分配的业务代码！", ex.getMessage());
        }
        // An unchanged snapshot shows the failed calls left no partial recoding behind.
        assertEquals(before, TestServer.rows("SELECT JDID, YWDM FROM GNQD ORDER BY JDID"));
    }

    /**
     * Maps each record to one string: the id for Yh and Js, ywmc (the name, not the code) for
     * Gnqd, and "url@roleId" for anything else, which is cast to RoleURL.
     */
    static List<String> ids(ArrayList list) {
        List<String> ids = new ArrayList<String>();
        for (Object o : list) {
            ids.add(o instanceof Yh ? ((Yh) o).yhid : o instanceof Js ? ((Js) o).jsid
                    : o instanceof Gnqd ? ((Gnqd) o).ywmc : ((RoleURL) o).url + "@" + ((RoleURL) o).roleId);
        }
        return ids;
    }

    @Test
    public void rolesAreQueriedByAccountFunctionAndUrl() throws Exception {
        Yh condition = new Yh();
        condition.jsid = "R1";
        condition.yhlx = "01";
        // tw1 also holds R1 but has YHLX 02, so for YHLX 01 only tu1 is listed as assigned.
        assertEquals(Arrays.asList("tu1"), ids(proxy.queryJsAssignedYh(condition, user)));
        List<String> unassigned = ids(proxy.queryJsUnassignedYh(condition, user));
        assertTrue(unassigned.contains("tu2") && unassigned.contains("admin"));
        assertFalse(unassigned.contains("tu1") || unassigned.contains("tw1"));
        // The same query with YHLX 02 must be refused with a message naming the type.
        condition.yhlx = "02";
        try {
            proxy.queryJsAssignedYh(condition, user);
            fail();
        }
        catch (YYAQException ex) {
            assertEquals("不允许的用户类型：02", ex.getMessage());
        }
        assertEquals(Arrays.asList("R1"), ids(proxy.queryYhAssignedJs("tu1", user)));
        // The list holds role ids to leave out; neither R1 nor XTGLY may appear in the result.
        List<String> others = ids(proxy.queryYhUnassignedJs(new ArrayList(Arrays.asList("R1", "XTGLY")), user));
        assertTrue(others.contains("R2") && !others.contains("R1") && !others.contains("XTGLY"));
        assertEquals(Arrays.asList("R1"), ids(proxy.queryGnAssignedJs(22, user)));
        assertEquals(Arrays.asList("丙"), ids(proxy.queryJsAssignedGn("R2", user)));
        RoleURL roleURL = new RoleURL();
        roleURL.roleId = "R1";
        roleURL.jdId = "22";
        // Leaf 22 has tree.b.do and tree.c.do, and R1 already holds tree.b.do, so only tree.c.do
        // is left, shown with R1.
        assertEquals(Arrays.asList("tree.c.do@R1"), ids(proxy.getRestRoleURLs(roleURL, user)));
    }

    @Test
    public void anAssignedGrantReplacesTheRolesOldOnesAndIsEnforcedAtSignIn() throws Exception {
        Jssjglqx data = new Jssjglqx();
        data.jdid = 22;
        data.km = "yyaq";
        data.bm = "YH";
        data.sjgltj = "YHLX = '02'";
        // Assigning twice under the same role and number must leave only the second condition, so
        // the query that follows returns one row.
        proxy.assignJsSjglqxsx("R1", 1, new ArrayList(Arrays.asList(data)));
        data.sjgltj = "ZHZT = 1";
        proxy.assignJsSjglqxsx("R1", 1, new ArrayList(Arrays.asList(data)));
        ArrayList rows = proxy.queryJsSjglqx("R1", 1, user);
        assertEquals(1, rows.size());
        assertEquals("R1", ((Jssjglqx) rows.get(0)).jsid);

        Jszdglqx field = new Jszdglqx();
        field.jdid = 22;
        field.bm = "JS";
        field.zdgl = "JSID,JSMC";
        field.zdgllb = "0";
        // The numbers 1, 2 and 3 are passed unchanged to the matching query calls.
        proxy.assignJsZdglqx("R1", 2, new ArrayList(Arrays.asList(field)));
        assertEquals("JSID,JSMC", ((Jszdglqx) proxy.queryJsZdglqx("R1", 2, user).get(0)).zdgl);

        JsYmczqx page = new JsYmczqx();
        page.jdid = 22;
        page.glymid = "treePage";
        page.ymczglid = "save";
        proxy.assignJsYmczglqx("R1", 3, new ArrayList(Arrays.asList(page)));
        assertEquals("save", ((JsYmczqx) proxy.queryJsYmczglqx("R1", 3, user).get(0)).ymczglid);

        // With jdid set to 22, the grants stored under leaf 22 apply to this user. The data filter
        // comes back wrapped in parentheses, the field filter maps JS to its column list, and the
        // page filter maps treePage to properties with save set to "true".
        user.jdid = 22;
        assertEquals("(ZHZT = 1)", proxy.getDataFilterString("yyaq", "YH", user));
        assertEquals(Arrays.asList("JSID", "JSMC"), ((HashMap) proxy.getFieldFilterMap(user)).get("JS"));
        assertEquals("true", ((Properties) proxy.getPageFilterMap(user).get("treePage")).getProperty("save"));

        // Assigning an empty list removes R1's data grant, so the filter string becomes empty.
        proxy.assignJsSjglqxsx("R1", 1, new ArrayList());
        assertEquals("", proxy.getDataFilterString("yyaq", "YH", user));
    }
}
