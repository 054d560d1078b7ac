/*
 * Reads the URLs in the UPDATECODE table, either all of them in application-name order or the one
 * for a given application.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import java.util.ArrayList;

/**
 * 各应用重新加载代码表的URL（UPDATECODE表）
 */
public class LoadCodeURLDAO extends BaseDAO {

    public ArrayList getAllLoadCodeURLs() throws YYAQException {
        // With cls null, each element is the URL value itself.
        return query("SELECT URL FROM UPDATECODE ORDER BY WEBAPPNAME", null, null);
    }

    /**
     * 指定应用的URL，updateStatus不为空时还须状态相符；没有时返回null
     */
    public String getLoadCodeURL(String webAppName, String updateStatus) throws YYAQException {
        // A null updateStatus makes the status test true, so only the application name filters.
        // When several rows match, the first one returned is used.
        ArrayList list = query("SELECT URL FROM UPDATECODE WHERE WEBAPPNAME = ?"
                               + " AND (CAST(? AS VARCHAR) IS NULL OR UPDATESTATUS = ?)",
                               new Object[] {webAppName, updateStatus, updateStatus}, null);
        return list.isEmpty() ? null : (String) list.get(0);
    }
}
