/*
 * Handles users in the YH and WSLSYH tables. Every user read goes through queryYh(where, params),
 * which joins YH with code names and the user's lowest role id, then fills the user category name.
 * Web users (YHLX '02') count as temporary when their id is listed in WSLSYH. Writes use BaseDAO's
 * transactional update, so adding a user with a role, deleting a user with its role links, and
 * clearing expired temporary users each commit as a unit.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.exceptions.PKExistException;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Js;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;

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

    /**
     * 网上用户：正式的不在WSLSYH中，临时的在其中；xtsbm1为空时不作条件
     */
    private static final String WS_YH = " WHERE Y.YHID = ? AND Y.YHLX = '02'"
        + " AND (CAST(? AS VARCHAR) IS NULL OR Y.XTSBM1 = ?) AND Y.YHID ";

    /**
     * Appended after "Y.YHID " or "AND YHID ", with or without NOT, to pick temporary or regular
     * web users.
     */
    private static final String TEMPORARY = "IN (SELECT YHID FROM WSLSYH)";

    /**
     * 修改用户时不改的列
     */
    private static final ArrayList PASSWORD_COLUMNS = new ArrayList(Arrays.asList(
        new String[] {"YHID", "YHMM", "YHSCMM", "GGMMSJ"}));

    /**
     * where must start with WHERE, because it goes straight after the joins and before ORDER BY.
     */
    protected ArrayList queryYh(String where, Object[] params) throws YYAQException {
        ArrayList list = query(YH_SELECT + where + " ORDER BY Y.YHID", params, Yh.class);
        // Pairs of user category code and category name.
        String[][] yhlbmc = {{CodeConstants.YHLB_ZZTT, CodeConstants.YHLB_ZZTT_MC},
            {CodeConstants.YHLB_GTGS, CodeConstants.YHLB_GTGS_MC},
            {CodeConstants.YHLB_ZRR, CodeConstants.YHLB_ZRR_MC},
            {CodeConstants.YHLB_DKDJ, CodeConstants.YHLB_DKDJ_MC}};
        for (int i = 0; i < list.size(); i++) {
            Yh yh = (Yh) list.get(i);
            for (int j = 0; j < yhlbmc.length; j++) {
                // The constant comes first in equals, so a null yhlb matches nothing and yhlbmc is
                // left as it is.
                if (yhlbmc[j][0].equals(yh.yhlb)) {
                    yh.yhlbmc = yhlbmc[j][1];
                }
            }
        }
        return list;
    }

    /**
     * When several rows come back, the first in YHID order is returned.
     */
    private static Yh first(ArrayList list) {
        return list.isEmpty() ? null : (Yh) list.get(0);
    }

    /**
     * 按用户ID取用户，yhlx不为空且不是"99"时还须用户类型相符；没有时返回null
     */
    public Yh getYh(String yhid, String yhlx) throws YYAQException {
        // YHLX_WZ means any type: setting it to null turns off the type test below.
        if (CodeConstants.YHLX_WZ.equals(yhlx)) {
            yhlx = null;
        }
        // yhlx is bound twice, and a null value makes the CAST IS NULL test true.
        return first(queryYh(" WHERE Y.YHID = ? AND (CAST(? AS VARCHAR) IS NULL OR Y.YHLX = ?)",
                             new Object[] {yhid, yhlx, yhlx}));
    }

    /**
     * 按yh中不为空的各列查询用户
     */
    public ArrayList queryYh(Yh yh) throws YYAQException {
        // "1 = 1" lets every condition start with AND.
        StringBuffer where = new StringBuffer(" WHERE 1 = 1");
        ArrayList params = new ArrayList();
        try {
            ArrayList columns = getColumns("YH");
            for (int i = 0; i < columns.size(); i++) {
                Field f = getField(Yh.class, (String) columns.get(i));
                // Primitive fields are skipped because they can't be null and would always add a
                // condition. Example: setting only yhid and jbdm gives WHERE 1 = 1 AND Y.YHID = ?
                // AND Y.JBDM = ?, in table column order.
                if (f != null && !f.getType().isPrimitive() && f.get(yh) != null) {
                    where.append(" AND Y.").append(columns.get(i)).append(" = ?");
                    params.add(f.get(yh));
                }
            }
        }
        catch (IllegalAccessException ex) {
            throw new YYAQException(YYAQException.MSG_ERROR);
        }
        return queryYh(where.toString(), params.toArray());
    }

    /**
     * 网上正式用户或临时用户，没有时返回null
     */
    public Yh getWsYh(String yhid, String xtsbm1, boolean temporary) throws YYAQException {
        // Example: temporary false appends "NOT IN (SELECT YHID FROM WSLSYH)" after "Y.YHID ". A
        // null xtsbm1 removes the XTSBM1 test.
        return first(queryYh(WS_YH + (temporary ? "" : "NOT ") + TEMPORARY,
                             new Object[] {yhid, xtsbm1, xtsbm1}));
    }

    /**
     * 网上用户，按yh中给出的用户ID、系统识别码1、所属单位代码查询
     */
    public ArrayList queryWsYh(Yh yh) throws YYAQException {
        // %s is replaced by a column name. Each condition binds its value twice, so a null field
        // leaves that column unfiltered.
        String condition = " AND (CAST(? AS VARCHAR) IS NULL OR Y.%s = ?)";
        return queryYh(" WHERE Y.YHLX = '02'" + String.format(condition, "YHID")
                       + String.format(condition, "XTSBM1") + String.format(condition, "SSDWDM"),
                       new Object[] {yh.yhid, yh.yhid, yh.xtsbm1, yh.xtsbm1, yh.ssdwdm, yh.ssdwdm});
    }

    /**
     * 新增用户及其角色（jsid为空时不加角色）；用户ID已存在时拒绝
     */
    public void addYh(Yh yh, String jsid) throws YYAQException {
        // yhlx is null, so an id held by a user of any type counts as a duplicate.
        if (getYh(yh.yhid, null) != null) {
            throw new PKExistException(CodeConstants.MSG_USERID_REPEAT);
        }
        ArrayList values = new ArrayList();
        // The insert covers every YH column, and columns with no Yh field get null.
        String sql = insertSql("YH", yh, values);
        if (jsid == null) {
            update(sql, values.toArray());
        }
        else {
            // The user row and the role link commit together, so a failed role insert also undoes
            // the user.
            update(new String[] {sql, "INSERT INTO YHJS (YHID, JSID) VALUES (?, ?)"},
                   new Object[][] {values.toArray(), {yh.yhid, jsid}});
        }
    }

    /**
     * 修改用户除ID和密码外的各列
     */
    public void modifyYh(Yh yh) throws YYAQException {
        // "YHID = YHID" changes nothing; it only lets each column be appended with a leading
        // comma.
        StringBuffer sql = new StringBuffer("UPDATE YH SET YHID = YHID");
        ArrayList values = new ArrayList();
        try {
            ArrayList columns = getColumns("YH");
            // Drops the id and password columns so modifyYh never changes them. The names must
            // match the database's spelling exactly for removeAll to find them.
            columns.removeAll(PASSWORD_COLUMNS);
            for (int i = 0; i < columns.size(); i++) {
                sql.append(", ").append(columns.get(i)).append(" = ?");
                // Every remaining YH column needs a matching Yh field. A null field value sets
                // that column to NULL.
                values.add(getField(Yh.class, (String) columns.get(i)).get(yh));
            }
        }
        catch (IllegalAccessException ex) {
            throw new YYAQException(YYAQException.MSG_ERROR);
        }
        // The last value binds the WHERE YHID = ?.
        values.add(yh.yhid);
        update(sql.append(" WHERE YHID = ?").toString(), values.toArray());
    }

    /**
     * 删除用户及其角色、临时用户登记；onlyTemporary时只删网上临时用户。返回删除的用户数
     */
    public int deleteYh(String yhid, boolean onlyTemporary) throws YYAQException {
        // Example: onlyTemporary true gives " WHERE YHID = ? AND YHID IN (SELECT YHID FROM
        // WSLSYH)", and YHJS and YH both use that same where.
        String where = " WHERE YHID = ?" + (onlyTemporary ? " AND YHID " + TEMPORARY : "");
        Object[] param = new Object[] {yhid};
        // The count comes from a separate query run just before the deletes.
        int count = query("SELECT YHID FROM YH" + where, param, null).size();
        // Role links are deleted before the user row, and all three deletes commit together.
        update(new String[] {"DELETE FROM YHJS" + where, "DELETE FROM YH" + where,
               "DELETE FROM WSLSYH WHERE YHID = ?"}, new Object[][] {param, param, param});
        return count;
    }

    /**
     * 修改密码：yhscmm不为空时记为上次密码，更改密码时间为今天
     */
    public void changePassword(String yhid, String yhmm, String yhscmm) throws YYAQException {
        // COALESCE keeps the stored previous password when yhscmm is null. The java.sql.Date built
        // from the current time records today's date.
        update("UPDATE YH SET YHMM = ?, YHSCMM = COALESCE(?, YHSCMM), GGMMSJ = ? WHERE YHID = ?",
               new Object[] {yhmm, yhscmm, new Date(System.currentTimeMillis()), yhid});
    }

    public void setZhzt(String yhid, int zhzt) throws YYAQException {
        update("UPDATE YH SET ZHZT = ? WHERE YHID = ?", new Object[] {new Integer(zhzt), yhid});
    }

    public void setCaflag(String yhid, boolean caflag) throws YYAQException {
        update("UPDATE YH SET CAFLAG = ? WHERE YHID = ?", new Object[] {Boolean.valueOf(caflag), yhid});
    }

    /**
     * 删除在before之前登记的网上临时用户及其角色
     */
    public void deleteWsLsYhBefore(Date before) throws YYAQException {
        // Each statement reads WSLSYH, so WSLSYH has to be deleted last. Deleting it first would
        // leave the expired YHJS and YH rows unmatched.
        String expired = "(SELECT YHID FROM WSLSYH WHERE YXSJ < ?)";
        Object[] param = new Object[] {before};
        update(new String[] {"DELETE FROM YHJS WHERE YHID IN " + expired,
               "DELETE FROM YH WHERE YHID IN " + expired,
               "DELETE FROM WSLSYH WHERE YXSJ < ?"},
               new Object[][] {param, param, param});
    }

    /**
     * 该类型的用户中已分配或未分配该角色的
     */
    public ArrayList getJsYh(String jsid, String yhlx, boolean assigned) throws YYAQException {
        // When assigned is false, NOT is inserted, which selects users of that type without the
        // role.
        return queryYh(" WHERE Y.YHLX = ? AND Y.YHID " + (assigned ? "" : "NOT ")
                       + "IN (SELECT YHID FROM YHJS WHERE JSID = ?)", new Object[] {yhlx, jsid});
    }

    /**
     * 用户的角色，按角色ID排序
     */
    public ArrayList getYhJs(String yhid) throws YYAQException {
        // Returns every role the user has, whereas YH_SELECT keeps only the lowest role id.
        return query("SELECT JS.* FROM JS JOIN YHJS R ON R.JSID = JS.JSID WHERE R.YHID = ?"
                     + " ORDER BY JS.JSID", new Object[] {yhid}, Js.class);
    }
}
