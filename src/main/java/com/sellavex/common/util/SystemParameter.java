/*
 * Holds system-wide settings in mutable static fields with built-in defaults, which loadParameter
 * overwrites from InitialConfig_yyaq.properties and from ResourceLocator's deploy environment; any
 * failure while loading puts every field back to a fixed default set.
 */
package com.sellavex.common.util;

import java.util.Properties;

/**
 * 系统参数
 */

public class SystemParameter {
  public static int LOGIN_MAX_TIME = 5; //最大登陆尝试次数
  public static boolean AUTO_UNLOCK = true; //是否进行自动解锁
  public static int MAX_ROWS_PERPAGE = 20; //每页显示的行数
  public static int MAX_ROWS_PERQUERY = 200;
  public static boolean DEBUG = true;
  public static boolean CHECK_DJ = true;
  public static int AUTO_DELETE_TIME_USER = 30;
  public static String CA_DEFAULT_PSWD = "11111111";
  public static int DHSB_PSWD_LEN = 8;
  public static String DEPLOY_ENVIRONMENT = "";

  public static void loadParameter() {
    String configFile = "InitialConfig_yyaq.properties";

    try {
      Properties prop = new Properties();
      prop.load(Class.forName("com.sellavex.common.util.SystemParameter").
                getClassLoader().getResourceAsStream(configFile));
      // Boolean.valueOf treats a missing key as false, but Integer.parseInt throws on a missing or
      // non-numeric value. For example, with no LOGIN_MAX_TIME it throws NumberFormatException and
      // the catch resets all fields, discarding the booleans just read.
      DEBUG = Boolean.valueOf(prop.getProperty("DEBUG")).booleanValue();
      AUTO_UNLOCK = Boolean.valueOf(prop.getProperty("AUTO_UNLOCK")).
		      booleanValue();
      CHECK_DJ = Boolean.valueOf(prop.getProperty("CHECK_DJ")).booleanValue();
      LOGIN_MAX_TIME = Integer.parseInt(prop.getProperty("LOGIN_MAX_TIME"));
      MAX_ROWS_PERPAGE = Integer.parseInt(prop.getProperty("MAX_ROWS_PERPAGE"));
      MAX_ROWS_PERQUERY = Integer.parseInt(prop.getProperty(
          "MAX_ROWS_PERQUERY"));
      AUTO_DELETE_TIME_USER = Integer.parseInt(prop.getProperty(
          "AUTO_DELETE_TIME_USER"));
      CA_DEFAULT_PSWD = prop.getProperty("CA_DEFAULT_PSWD");
      DHSB_PSWD_LEN = Integer.parseInt(prop.getProperty("DHSB_PSWD_LEN"));
      // Read last; it triggers ResourceLocator loading, so a failure there also resets everything.
      DEPLOY_ENVIRONMENT = ResourceLocator.getStaticDeployEnvironment();
    } catch (Exception ex) {
      ex.printStackTrace();
      reset();
    }
  }

  /**
   * Uses the same values as the field initializers, except CA_DEFAULT_PSWD, which becomes empty.
   */
  private static void reset() {
    LOGIN_MAX_TIME = 5;
    AUTO_UNLOCK = true;
    MAX_ROWS_PERPAGE = 20;
    MAX_ROWS_PERQUERY = 200;
    DEBUG = true;
    CHECK_DJ = true;
    AUTO_DELETE_TIME_USER = 30;
    CA_DEFAULT_PSWD = "";
    DHSB_PSWD_LEN = 8;
    DEPLOY_ENVIRONMENT = "";
  }

}
