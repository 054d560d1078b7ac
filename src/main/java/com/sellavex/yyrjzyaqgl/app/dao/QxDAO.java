/*
 * Reads and replaces a role's rows in the data-filter, field-filter and page-operation permission
 * tables. The user lookups expand a user id to all of that user's roles through YH_JS. getJsQx and
 * assignJsQx take the table name and work on any of these tables by reflection over the row
 * objects.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.JsYmczqx;
import com.sellavex.yyrjzyaqgl.model.domain.Jszdglqx;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 角色的数据过滤、字段过滤和页面操作权限（JSSJGLQX、JSZDGLQX、JSYMCZQX表）
 */
public class QxDAO extends BaseDAO {

    /**
     * Holds the first ?, so every query using it binds yhid first.
     */
    private static final String YH_JS = " JSID IN (SELECT JSID FROM YHJS WHERE YHID = ?)";

    /**
     * 用户的角色在该功能上对数据源和表的数据过滤条件
     */
    public ArrayList getYhSjgltj(String yhid, int jdid, String km, String bm) throws
        YYAQException {
        // DISTINCT returns a condition shared by two roles only once. With cls null, the SJGLTJ
        // values themselves come back.
        return query("SELECT DISTINCT SJGLTJ FROM JSSJGLQX WHERE" + YH_JS
                     + " AND JDID = ? AND KM = ? AND BM = ?",
                     new Object[] {yhid, new Integer(jdid), km, bm}, null);
    }

    /**
     * 用户的角色在该功能上的字段过滤
     */
    public ArrayList getYhZdglqx(String yhid, int jdid) throws YYAQException {
        return query("SELECT * FROM JSZDGLQX WHERE" + YH_JS + " AND JDID = ?",
                     new Object[] {yhid, new Integer(jdid)}, Jszdglqx.class);
    }

    /**
     * 角色在table中的各行权限
     */
    public ArrayList getJsQx(String table, Class cls, String jsid) throws YYAQException {
        // Rows of table are mapped onto the fields of cls, so the two must correspond.
        return query("SELECT * FROM " + table + " WHERE JSID = ? ORDER BY JDID", new Object[] {jsid},
                     cls);
    }

    /**
     * 角色在table中的权限改为rows这些行
     */
    public void assignJsQx(String table, String jsid, ArrayList rows) throws YYAQException {
        // One DELETE plus one INSERT per row, all passed to a single update call, so the role's
        // rows are replaced in one transaction. Example: 3 rows give 4 statements. An empty rows
        // list deletes all of the role's permissions in that table.
        String[] sqls = new String[rows.size() + 1];
        Object[][] params = new Object[sqls.length][];
        sqls[0] = "DELETE FROM " + table + " WHERE JSID = ?";
        params[0] = new Object[] {jsid};
        try {
            for (int i = 0; i < rows.size(); i++) {
                // Each row's class must declare a non-static JSID field. It is overwritten with
                // jsid so every inserted row belongs to this role.
                Field f = getField(rows.get(i).getClass(), "JSID");
                f.set(rows.get(i), jsid);
                ArrayList values = new ArrayList();
                // Each INSERT is built from the current column list of table.
                sqls[i + 1] = insertSql(table, rows.get(i), values);
                params[i + 1] = values.toArray();
            }
        }
        catch (IllegalAccessException ex) {
            throw new YYAQException(YYAQException.MSG_ERROR);
        }
        update(sqls, params);
    }

    /**
     * 用户的角色在该功能上的页面操作权限
     */
    public ArrayList getYhYmczqx(String yhid, int jdid) throws YYAQException {
        return query("SELECT * FROM JSYMCZQX WHERE" + YH_JS + " AND JDID = ?",
                     new Object[] {yhid, new Integer(jdid)}, JsYmczqx.class);
    }
}
