/*
 * Singleton factory that hands out DAOs. Each getter returns a new instance, and none of these
 * DAOs has instance fields.
 */
package com.sellavex.yyrjzyaqgl.app.dao;

/**
 * 取得各DAO的工厂
 */
public class DAOFactory {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static DAOFactory instance = new DAOFactory();

    private DAOFactory() {
    }

    public static DAOFactory getInstance() {
        return instance;
    }

    public LoadCodeURLDAO getLoadCodeURLDAO() {
        return new LoadCodeURLDAO();
    }

    public ResourceDAO getResourceDAO() {
        return new ResourceDAO();
    }

    public CodeDAO getCodeDAO() {
        return new CodeDAO();
    }

    public YhDAO getYhDAO() {
        return new YhDAO();
    }

    public GnqdDAO getGnqdDAO() {
        return new GnqdDAO();
    }

    public QxDAO getQxDAO() {
        return new QxDAO();
    }

    public JsDAO getJsDAO() {
        return new JsDAO();
    }
}
