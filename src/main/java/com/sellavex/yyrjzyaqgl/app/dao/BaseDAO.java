/*
 * Shared JDBC helper for the DAOs. Each call looks up the data source through JNDI, opens its own
 * connection, binds every value as a positional parameter and closes the connection in finally.
 * query turns each row into a first-column value, a String array, or an object whose fields match
 * the column labels ignoring case. update runs one or more statements in a single transaction.
 * insertSql builds an INSERT from the table's column list in INFORMATION_SCHEMA, so inserts follow
 * the live table shape.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

import com.sellavex.common.util.JNDINames;
import com.sellavex.common.util.ResourceLocator;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;

import javax.sql.DataSource;

/**
 * DAO基类：连接取自YYAQDataSource，SQL中的值都以?参数传入；
 * 查询结果按列名（不分大小写）填入实体类的同名字段。
 */
public class BaseDAO {

    /**
     * Opens a new connection on every call, and the calling method closes it.
     */
    protected Connection getConnection() throws Exception {
        DataSource ds = (DataSource) ResourceLocator.getInitialContext().lookup(
            JNDINames.YYAQ_DATASOURCE);
        return ds.getConnection();
    }

    /**
     * 查询：每行填成cls的一个实例；cls为null时每行取第一列的值，为String[]时取各列的值
     */
    protected ArrayList query(String sql, Object[] params, Class cls) throws YYAQException {
        Connection conn = null;
        try {
            conn = getConnection();
            ResultSet rs = prepare(conn, sql, params).executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            ArrayList list = new ArrayList();
            while (rs.next()) {
                if (cls == null) {
                    list.add(rs.getObject(1));
                    continue;
                }
                // Compared by identity with the String[] class object. Every column is read with
                // getString.
                if (cls == String[].class) {
                    String[] row = new String[md.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rs.getString(i + 1);
                    }
                    list.add(row);
                    continue;
                }
                // The entity class needs a no-argument constructor.
                Object obj = cls.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    // Uses the column label, so an alias such as DM AS JBDM fills the field
                    // matching JBDM. Columns with no matching field are skipped.
                    Field f = getField(cls, md.getColumnLabel(i));
                    // SQL NULL leaves the field at its default, which also avoids setting null
                    // into a primitive field.
                    if (f != null && rs.getObject(i) != null) {
                        // getObject converts the value to the requested class. wrap maps int and
                        // boolean to Integer and Boolean, and any other type is passed unchanged.
                        f.set(obj, rs.getObject(i, wrap(f.getType())));
                    }
                }
                list.add(obj);
            }
            return list;
        }
        catch (Exception ex) {
            // Any failure, including a reflection or mapping error, comes out as a YYAQException.
            throw toYYAQException(ex);
        }
        finally {
            // Runs on both success and failure.
            close(conn);
        }
    }

    /**
     * 在一个事务中依次执行各条SQL，返回各条影响的行数之和
     */
    protected int update(String[] sqls, Object[][] params) throws YYAQException {
        Connection conn = null;
        try {
            conn = getConnection();
            // Auto-commit is off so that all statements commit or roll back together.
            conn.setAutoCommit(false);
            int count = 0;
            // params[i] binds sqls[i], so params needs at least as many entries as sqls. Example:
            // three statements affecting 2, 5 and 1 rows return 8.
            for (int i = 0; i < sqls.length; i++) {
                count += prepare(conn, sqls[i], params[i]).executeUpdate();
            }
            conn.commit();
            return count;
        }
        catch (Exception ex) {
            // Rolls back before rethrowing so a partly run batch is undone. A failed rollback is
            // only printed.
            rollback(conn);
            throw toYYAQException(ex);
        }
        finally {
            close(conn);
        }
    }

    protected int update(String sql, Object[] params) throws YYAQException {
        // Wraps the statement as a one-element batch, so it also runs in its own transaction.
        return update(new String[] {sql}, new Object[][] {params});
    }

    /**
     * 插入表的SQL：表中的每一列取obj的同名字段，没有该字段的列为空
     */
    protected String insertSql(String table, Object obj, ArrayList values) throws YYAQException {
        // The column list comes from the database, so a column added to the table is picked up
        // without code changes.
        ArrayList columns = getColumns(table);
        StringBuffer sql = new StringBuffer("INSERT INTO ").append(table).append(" (");
        StringBuffer marks = new StringBuffer();
        try {
            for (int i = 0; i < columns.size(); i++) {
                Field f = getField(obj.getClass(), (String) columns.get(i));
                sql.append(i == 0 ? "" : ", ").append(columns.get(i));
                marks.append(i == 0 ? "?" : ", ?");
                // values gets one entry per column, in the same order as the ? marks, and a column
                // with no field gets null. Example: columns YHID, YHMM give INSERT INTO T (YHID,
                // YHMM) VALUES (?, ?) with values [yhid field, yhmm field].
                values.add(f == null ? null : f.get(obj));
            }
        }
        catch (IllegalAccessException ex) {
            throw toYYAQException(ex);
        }
        return sql.append(") VALUES (").append(marks).append(")").toString();
    }

    /**
     * 数据库中该表的各列名
     */
    public ArrayList getColumns(String table) throws YYAQException {
        // With cls null each row yields just the column name. ORDER BY ORDINAL_POSITION keeps the
        // table's column order.
        return query("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS"
                     + " WHERE TABLE_NAME = ? ORDER BY ORDINAL_POSITION", new Object[] {table}, null);
    }

    protected void insert(String table, Object obj) throws YYAQException {
        ArrayList values = new ArrayList();
        // insertSql fills values as a side effect. Java evaluates arguments left to right, so
        // values is filled before toArray is called.
        update(insertSql(table, obj, values), values.toArray());
    }

    /**
     * n个以逗号分隔的?，用于IN条件
     */
    protected static String marks(int n) {
        // Example: n = 3 gives "?, ?, ?" and n = 0 gives an empty string, so callers handle empty
        // lists themselves.
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < n; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        return marks.toString();
    }

    private PreparedStatement prepare(Connection conn, String sql, Object[] params) throws
        Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        // A null params binds nothing. JDBC parameter indexes start at 1.
        for (int i = 0; params != null && i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /**
     * Searches only fields declared on cls itself and skips static ones. The first name match
     * wins, and setAccessible lets private fields be read and written.
     */
    protected static Field getField(Class cls, String column) {
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (!Modifier.isStatic(fields[i].getModifiers())
                && fields[i].getName().equalsIgnoreCase(column)) {
                fields[i].setAccessible(true);
                return fields[i];
            }
        }
        return null;
    }

    /**
     * Example: int becomes Integer and boolean becomes Boolean. long, double and object types come
     * back unchanged.
     */
    private static Class wrap(Class type) {
        if (type == int.class) {
            return Integer.class;
        }
        return type == boolean.class ? Boolean.class : type;
    }

    private static YYAQException toYYAQException(Exception ex) {
        // A YYAQException passes through with its own message. Anything else is printed and
        // replaced by the generic MSG_ERROR.
        if (ex instanceof YYAQException) {
            return (YYAQException) ex;
        }
        ex.printStackTrace();
        return new YYAQException(YYAQException.MSG_ERROR);
    }

    private static void rollback(Connection conn) {
        try {
            // conn is null when getConnection itself failed.
            if (conn != null) {
                conn.rollback();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void close(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
