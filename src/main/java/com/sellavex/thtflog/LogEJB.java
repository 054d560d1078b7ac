/*
 * Consumes LogData messages from a JMS queue, fills in missing fields, and writes each entry that
 * passes the level filter to the database and to a log4j logger. ejbCreate must run first. It
 * builds the node-id to business-name table from ResourceDAO and loads the level and output
 * switches from a classpath properties file, and onMessage reads both on every message. Each
 * message is handled on its own, with nothing kept between messages.
 */
package com.sellavex.thtflog;

import com.sellavex.common.util.Debug;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.LogDAO;
import com.sellavex.yyrjzyaqgl.app.dao.ResourceDAO;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.io.InputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 *
 * 访问资源代码之一:接收要登记日志的信息并登记日志
 * MessageBean收到log队列的要记录的LogData后执行的方法，
 * 调用LogDAO，在数据库中记录LogData的具体信息。
 */
public class LogEJB implements MessageDrivenBean, MessageListener {

  /**
   * Maps String.valueOf(jdid) to the business name; it is filled once in ejbCreate and used to
   * supply a missing ywmc.
   */
  private Properties ywjd;
  private static final String PROPERTY_FILE = "InitialConfig_yyaq.properties";
  /**
   * Lowest level code that gets logged. These three defaults are replaced in ejbCreate from
   * LOG_LEVEL, UNKNOWN_LOG and DB_OUT.
   */
  int logLevel = 10;
  boolean unknownLog = true;
  boolean dbout = true;
  Properties initConfig;

  public MessageDrivenContext EJB_Context = null;

  public LogEJB() {
  }

  public void ejbCreate() {
    Debug.out("into MessageBean create...");
    try {
      ResourceDAO resourceDao = DAOFactory.getInstance().getResourceDAO();
      ArrayList resourceList = resourceDao.getAllResource(null);
      int size = resourceList.size();
      ywjd = new Properties();
      for (int i = 0; i < size; i++) {
        Gnqd resource = (Gnqd) resourceList.get(i);
        ywjd.setProperty(String.valueOf(resource.jdid), resource.ywmc);
      }

      initConfig = new Properties();

      try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(PROPERTY_FILE)) {
        // If the file is not on the classpath the stream is null and load throws, which ends in
        // the EJBException below.
        initConfig.load(in);
      }
      // A missing or non-numeric LOG_LEVEL, or a missing UNKNOWN_LOG or DB_OUT, throws here, and
      // the catch rethrows it as EJBException.
      logLevel = Integer.parseInt(initConfig.getProperty("LOG_LEVEL"));
      // Only the text TRUE, in any letter case, turns a switch on; any other value turns it off.
      unknownLog = initConfig.getProperty("UNKNOWN_LOG").equalsIgnoreCase("TRUE");
      dbout = initConfig.getProperty("DB_OUT").equalsIgnoreCase("TRUE");
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new EJBException(ex);
    }
  }

  public void onMessage(Message msg) {
    // 此处接收处理log信息
    try {
      LogData logData = (LogData)((ObjectMessage) msg).getObject();
      //安全级别
      if (logData.getRzjbdm() == null || logData.getRzjbdm().equals("")) {
        if (!unknownLog)
          return;
        else {
          logData.setRzjbdm("99");
          logData.setRzjbmc("未知");
        }
      }
      // The filter runs before the other defaults are filled, so dropped entries cost no lookups.
      // With LOG_LEVEL 30, a "20" entry is dropped and a "30" entry kept. A non-numeric code
      // throws NumberFormatException.
      if (Integer.parseInt(logData.getRzjbdm()) < logLevel) {
        return;
      }
      //yhid
      if (logData.getYhid() == null) {
        logData.setYhid("unknown");
      }
      //yxsj
      if (logData.getYxsj() == null) {
        logData.setYxsj(new Date(System.currentTimeMillis()));
      }
      //安全级别名称
      if (logData.getRzjbmc() == null || logData.getRzjbmc().equals("")) {
        logData.setRzjbmc(logData.getRzjbmcByDm(logData.getRzjbdm()));
      }
      //业务名称
      if (logData.getYwmc() == null || logData.getYwmc().equals("")) {
        // If jdid has no entry in ywjd, ywmc stays null.
        logData.setYwmc(ywjd.getProperty(String.valueOf(logData.getJdid())));
      }

      if (dbout) {
        LogDAO logDAO = new LogDAO();
        logDAO.addLogData(logData);
      }

      // log4j is configured from initConfig before each write, so the logger's level and appenders
      // follow the same properties file. The entry is written at debug level and appears only if
      // that configuration enables debug for this logger.
      Logger logger = Logger.getLogger(LogEJB.class);
      PropertyConfigurator.configure(initConfig);
      logger.debug(logData.toLogString());
    }
    catch (Exception ex) {
      // Any failure, including a message that is not an ObjectMessage holding LogData, is printed
      // and rethrown as EJBException.
      ex.printStackTrace();
      throw new EJBException(ex);
    }
  }

  public void ejbRemove() {
    Debug.out("into MessageBean remove...");
  }

  /**
   * setMessageDrivenContext
   *
   * @param ctx MessageDrivenContext
   */
  public void setMessageDrivenContext(MessageDrivenContext ctx) {
    this.EJB_Context = ctx;
  }

  /**
   * setMessageDrivenContext
   *
   * @return MessageDrivenContext
   */
  public MessageDrivenContext setMessageDrivenContext() {
    return null;
  }

  /**
   * getEJB_Context
   *
   * @return MessageDrivenContext
   */
  public MessageDrivenContext getEJB_Context() {
    return EJB_Context;
  }

  /**
   * setEJB_Context
   *
   * @param EJB_Context MessageDrivenContext
   */
  public void setEJB_Context(MessageDrivenContext EJB_Context) {
    this.EJB_Context = EJB_Context;
  }

}
