/*
 * Reads GNQD functions through the role tables and renames business codes by prefix. A node's code
 * begins with its parent's code, so one UPDATE with a LIKE prefix rewrites a whole subtree. Moves
 * and swaps both go through the same PREFIX_UPDATE statement.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.util.ArrayList;

/**
 * 功能清单（GNQD表）及角色与功能、URL的关系
 */
public class GnqdDAO extends BaseDAO {

    /**
     * 用户的角色所分配的功能，按业务代码排序
     */
    public ArrayList getYhGnqd(String yhid) throws YYAQException {
        // The IN subquery lists a function once even when several of the user's roles grant it.
        return query("SELECT * FROM GNQD WHERE JDID IN (SELECT Q.JDID FROM JSGNQD Q"
                     + " JOIN YHJS R ON R.JSID = Q.JSID WHERE R.YHID = ?) ORDER BY YWDM",
                     new Object[] {yhid}, Gnqd.class);
    }

    /**
     * 角色所分配的功能，按业务代码排序
     */
    public ArrayList getJsGnqd(String jsid) throws YYAQException {
        return query("SELECT * FROM GNQD WHERE JDID IN (SELECT JDID FROM JSGNQD WHERE JSID = ?)"
                     + " ORDER BY YWDM", new Object[] {jsid}, Gnqd.class);
    }

    /**
     * 业务代码以from开头的功能（该节点及其下级）改以to开头
     */
    public void moveGnqd(String from, String to) throws YYAQException {
        // SUBSTRING from position length+1 (1-based) keeps the part after the old prefix. Example:
        // from "0102" and to "0305" turn "010207" into "0305" + "07" = "030507", and "0102" itself
        // into "0305".
        update(PREFIX_UPDATE, new Object[] {to, new Integer(from.length() + 1), from + "%"});
    }

    /**
     * 两个节点连同其下级交换业务代码
     */
    public void swapGnqd(String ywdm1, String ywdm2) throws YYAQException {
        // A temporary "#" prefix keeps the first subtree from being caught by the second rename.
        // Trace with ywdm1 "01" and ywdm2 "02": first "0103" becomes "#0103", then "0205" becomes
        // "0105", then "#0103" (start 4 skips "#01") becomes "0203".
        Object[] away = new Object[] {"#" + ywdm1, new Integer(ywdm1.length() + 1), ywdm1 + "%"};
        Object[] second = new Object[] {ywdm1, new Integer(ywdm2.length() + 1), ywdm2 + "%"};
        Object[] back = new Object[] {ywdm2, new Integer(ywdm1.length() + 2), "#" + ywdm1 + "%"};
        // All three statements run in one transaction, so a failure leaves every code unchanged.
        update(new String[] {PREFIX_UPDATE, PREFIX_UPDATE, PREFIX_UPDATE},
               new Object[][] {away, second, back});
    }

    /**
     * The parameters are the new prefix, the 1-based start of the kept suffix, and the LIKE
     * pattern.
     */
    private static final String PREFIX_UPDATE =
        "UPDATE GNQD SET YWDM = CONCAT(?, SUBSTRING(YWDM, ?)) WHERE YWDM LIKE ?";

    /**
     * 用户的角色可以访问的URL，每行为{URL, JDID}
     */
    public ArrayList getYhURL(String yhid) throws YYAQException {
        // DISTINCT removes duplicates when several of the user's roles grant the same URL.
        return query("SELECT DISTINCT U.URL, U.JDID FROM JSURL U JOIN YHJS R ON R.JSID = U.JSID"
                     + " WHERE R.YHID = ?", new Object[] {yhid}, String[].class);
    }
}
