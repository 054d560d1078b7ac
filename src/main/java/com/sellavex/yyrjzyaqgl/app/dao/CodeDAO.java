package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import java.util.ArrayList;

/**
 * 代码表（DMB表）
 */
public class CodeDAO extends BaseDAO {

    /**
     * 所有代码，每行为{DMBMC, DM, MC}，按代码表名称和代码排序
     */
    public ArrayList getAllCodes() throws YYAQException {
        return query("SELECT DMBMC, DM, MC FROM DMB ORDER BY DMBMC, DM", null, String[].class);
    }
}
