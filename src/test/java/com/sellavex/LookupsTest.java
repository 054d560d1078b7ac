/*
 * Checks lookup methods of the YYAQProxy singleton against the test database: level codes, account
 * states, organs below a code, account codes of an organ, and functions with a control URL. The
 * proxy is fetched once in start, after TestServer.start. Tests that need data add rows with MERGE
 * or INSERT before calling it.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;

import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;
import com.sellavex.yyrjzyaqgl.model.domain.Jb;
import com.sellavex.yyrjzyaqgl.model.domain.Zhdm;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class LookupsTest {
    static YYAQProxy proxy;

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        proxy = YYAQProxy.getInstance();
    }

    @Test
    public void getJbListGivesTheLevelsInCodeOrder() throws Exception {
        // Six levels are expected, with code 00 first and 省局级 as the sixth name, which shows the
        // list is ordered by code.
        ArrayList list = proxy.getJbList(null);
        assertEquals(6, list.size());
        assertEquals("00", ((Jb) list.get(0)).jbdm);
        assertEquals("省局级", ((Jb) list.get(5)).jbmc);
    }

    @Test
    public void getZhztMapGivesTheAccountStates() throws Exception {
        // Keys are Integer, so lookups must use Integer values; a String such as "1" would not
        // match under HashMap equality.
        HashMap map = proxy.getZhztMap();
        assertEquals(6, map.size());
        assertEquals("密码不对帐号被锁定", map.get(new Integer(-1)));
        assertEquals("帐号正常", map.get(new Integer(1)));
    }

    @Test
    public void queryDwdmGivesTheOrgansUnderACode() throws Exception {
        // MERGE on KEY (DMBMC, DM) lets the rows be written again without a key clash. Only direct
        // children of 1100 in DMB_SWJGZZJG are expected: 110101 is a grandchild, and the DMB_ZWLX
        // row has the same parent but another DMBMC.
        TestServer.sql("MERGE INTO DMB KEY (DMBMC, DM) VALUES ('DMB_SWJGZZJG', '1100', '市局', NULL),"
                       + " ('DMB_SWJGZZJG', '1101', '一分局', '1100'), ('DMB_SWJGZZJG', '1102', '二分局', '1100'),"
                       + " ('DMB_SWJGZZJG', '110101', '一所', '1101'), ('DMB_ZWLX', '99', '他表', '1100')");
        assertEquals(Arrays.asList("1101", "1102"), proxy.queryDwdm("1100", null));
    }

    @Test
    public void getPzDmZhBySsdwdmGivesTheOrgansOpenAccountsAndTheirSubAccounts() throws Exception {
        // Under 2100, Z1 has ZTBZ '0' and is kept, while Z2 has '1' and is dropped; Z3 belongs to
        // 2200. Z11 is kept although its own ZTBZ is '1' and its organ 2300, because its parent Z1
        // is kept. Z21 is dropped along with Z2.
        TestServer.sql("INSERT INTO ZHDM (ZHDM, ZHMC, SJZHDM, ZTBZ, SWJGZZJGDM) VALUES"
                       + " ('Z1', '在用', NULL, '0', '2100'), ('Z2', '停用', NULL, '1', '2100'),"
                       + " ('Z3', '他局', NULL, '0', '2200'), ('Z11', '下级', 'Z1', '1', '2300'), ('Z21', '停用下级', 'Z2', '0', '2300')");
        List<String> codes = new ArrayList<String>();
        for (Object zhdm : proxy.getPzDmZhBySsdwdm("2100")) {
            codes.add(((Zhdm) zhdm).zhdm + ":" + ((Zhdm) zhdm).zhmc);
        }
        assertEquals(Arrays.asList("Z1:在用", "Z11:下级"), codes);
    }

    @Test
    public void getQxwwpzGivesTheFunctionsWithAControlUrl() throws Exception {
        TestServer.sql("MERGE INTO GNQD (JDID, YWDM, YWMC, JDLX, KZXURL) KEY (JDID) VALUES"
                       + " (30, 'AXA', '有控制', '1', '/ww/control.do'), (31, 'AXB', '无控制', '1', NULL),"
                       + " (32, 'AXC', '未选', '1', '/ww/other.do')");
        // Nodes 30 and 31 are asked for and 32 is not. Of these, only 30 has a KZXURL, so one Gnqd
        // is expected.
        ArrayList found = proxy.getQxwwpz(new ArrayList(Arrays.asList(new Integer(30), new Integer(31))));
        assertEquals(1, found.size());
        assertEquals("/ww/control.do", ((Gnqd) found.get(0)).kzxurl);
    }
}
