/*
 * Stores a LogData object as one RZ row, each column taken from the LogData field of the same
 * name, ignoring case.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.thtflog.LogData;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

/**
 * 日志（RZ表）
 */
public class LogDAO extends BaseDAO {

    public void addLogData(LogData logData) throws YYAQException {
        insert("RZ", logData);
    }
}
