package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Js;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.sql.Date;
import java.util.ArrayList;

/**
 * 用户（YH表）及网上临时用户（WSLSYH表）
 */
public class YhDAO extends BaseDAO {

    /**
     * 用户及由代码得出的名称：级别、管辖税务机关、第一个角色
     */
    static final String YH_SELECT = "SELECT Y.*, JB.MC AS JBMC, DW.MC AS GXSWJGZZJGMC,"
        + " R.JSID, JS.JSMC FROM YH Y"
        + " LEFT JOIN DMB JB ON JB.DMBMC = 'DMB_JB' AND JB.DM = Y.JBDM"
        + " LEFT JOIN DMB DW ON DW.DMBMC = 'DMB_SWJGZZJG' AND DW.DM = Y.GXSWJGZZJGDM"
        + " LEFT JOIN (SELECT YHID, MIN(JSID) AS JSID FROM YHJS GROUP BY YHID) R ON R.YHID = Y.YHID"
        + " LEFT JOIN JS ON JS.JSID = R.JSID";

    protected ArrayList queryYh(String where, Object[] params) throws YYAQException {
        ArrayList list = query(YH_SELECT + where + " ORDER BY Y.YHID", params, Yh.class);
        String[][] yhlbmc = {{CodeConstants.YHLB_ZZTT, CodeConstants.YHLB_ZZTT_MC},
            {CodeConstants.YHLB_GTGS, CodeConstants.YHLB_GTGS_MC},
            {CodeConstants.YHLB_ZRR, CodeConstants.YHLB_ZRR_MC},
            {CodeConstants.YHLB_DKDJ, CodeConstants.YHLB_DKDJ_MC}};
        for (int i = 0; i < list.size(); i++) {
            Yh yh = (Yh) list.get(i);
            for (int j = 0; j < yhlbmc.length; j++) {
                if (yhlbmc[j][0].equals(yh.yhlb)) {
                    yh.yhlbmc = yhlbmc[j][1];
                }
            }
        }
        return list;
    }

    /**
     * 按用户ID取用户，yhlx不为空且不是"99"时还须用户类型相符；没有时返回null
     */
    public Yh getYh(String yhid, String yhlx) throws YYAQException {
        if (CodeConstants.YHLX_WZ.equals(yhlx)) {
            yhlx = null;
        }
        ArrayList list = queryYh(" WHERE Y.YHID = ? AND (CAST(? AS VARCHAR) IS NULL OR Y.YHLX = ?)",
                                 new Object[] {yhid, yhlx, yhlx});
        return list.isEmpty() ? null : (Yh) list.get(0);
    }

    /**
     * 用户的角色，按角色ID排序
     */
    public ArrayList getYhJs(String yhid) throws YYAQException {
        return query("SELECT JS.* FROM JS JOIN YHJS R ON R.JSID = JS.JSID WHERE R.YHID = ?"
                     + " ORDER BY JS.JSID", new Object[] {yhid}, Js.class);
    }

    /**
     * 删除在before之前登记的网上临时用户及其角色
     */
    public void deleteWsLsYhBefore(Date before) throws YYAQException {
        String expired = "(SELECT YHID FROM WSLSYH WHERE YXSJ < ?)";
        Object[] param = new Object[] {before};
        update(new String[] {"DELETE FROM YHJS WHERE YHID IN " + expired,
                      "DELETE FROM YH WHERE YHID IN " + expired,
                      "DELETE FROM WSLSYH WHERE YXSJ < ?"},
                      new Object[][] {param, param, param});
    }
}
