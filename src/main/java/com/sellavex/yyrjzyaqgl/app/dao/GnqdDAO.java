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
        return query("SELECT * FROM GNQD WHERE JDID IN (SELECT Q.JDID FROM JSGNQD Q"
                     + " JOIN YHJS R ON R.JSID = Q.JSID WHERE R.YHID = ?) ORDER BY YWDM",
                     new Object[] {yhid}, Gnqd.class);
    }

    /**
     * 用户的角色可以访问的URL，每行为{URL, JDID}
     */
    public ArrayList getYhURL(String yhid) throws YYAQException {
        return query("SELECT DISTINCT U.URL, U.JDID FROM JSURL U JOIN YHJS R ON R.JSID = U.JSID"
                     + " WHERE R.YHID = ?", new Object[] {yhid}, String[].class);
    }
}
