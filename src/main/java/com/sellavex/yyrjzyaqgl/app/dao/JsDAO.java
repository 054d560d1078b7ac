/*
 * Role queries: roles assigned to a function, roles outside a given set, and the URLs of a
 * function that a role doesn't yet have, returned as RoleURL rows.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Js;
import com.sellavex.yyrjzyaqgl.model.domain.RoleURL;

import java.util.ArrayList;

/**
 * 角色（JS表）
 */
public class JsDAO extends BaseDAO {

    /**
     * 分配了该功能的角色
     */
    public ArrayList getGnJs(int jdid) throws YYAQException {
        return query("SELECT * FROM JS WHERE JSID IN (SELECT JSID FROM JSGNQD WHERE JDID = ?)"
                     + " ORDER BY JSID", new Object[] {new Integer(jdid)}, Js.class);
    }

    /**
     * jsids以外的角色
     */
    public ArrayList getJsNotIn(ArrayList jsids) throws YYAQException {
        // An empty list drops the WHERE clause, so every role is returned, and its empty toArray
        // binds nothing.
        String where = jsids.isEmpty() ? "" : " WHERE JSID NOT IN (" + marks(jsids.size()) + ")";
        return query("SELECT * FROM JS" + where + " ORDER BY JSID", jsids.toArray(), Js.class);
    }

    /**
     * 该功能的URL中角色尚未分配的
     */
    public ArrayList getRestRoleURLs(String jsid, String jdid) throws YYAQException {
        // jsid is selected as the constant column ROLEID so each RoleURL carries it. It is bound
        // twice: first for that column, then for the NOT EXISTS test.
        return query("SELECT CAST(? AS VARCHAR) AS ROLEID, JDID, URL, URLDESC FROM GNURL G"
                     + " WHERE JDID = ? AND NOT EXISTS (SELECT 1 FROM JSURL U WHERE U.JSID = ?"
                     + " AND U.JDID = G.JDID AND U.URL = G.URL) ORDER BY URL",
                     new Object[] {jsid, jdid, jsid}, RoleURL.class);
    }
}
