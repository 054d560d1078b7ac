/*
 * Reads GNQD function rows ordered by business code, either all of them or only those of one node
 * type.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.util.ArrayList;

/**
 * 功能清单（GNQD表）
 */
public class ResourceDAO extends BaseDAO {

    /**
     * 按业务代码排序的功能，jdlx不为空时只取该类节点
     */
    public ArrayList getAllResource(String jdlx) throws YYAQException {
        // jdlx is bound twice. When it is null, the first test is true and every row is returned.
        return query("SELECT * FROM GNQD WHERE CAST(? AS VARCHAR) IS NULL OR JDLX = ? ORDER BY YWDM",
                     new Object[] {jdlx, jdlx}, Gnqd.class);
    }
}
