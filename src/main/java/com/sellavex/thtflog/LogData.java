/*
 * Holds one audit log entry, filled from the current user's session data plus operation details,
 * and sent through JMS, hence Serializable. Level codes "10" to "40" map to display names through
 * getRzjbmcByDm. toLogString renders every field as one bracketed line for the text log.
 */
package com.sellavex.thtflog;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Convert;

import java.io.Serializable;
import java.sql.Date;

/**
 * The class is used to store the log data
 */
public class LogData implements Serializable {
  /**
   * Level codes are compared as exact strings in getRzjbmcByDm and parsed as integers by LogEJB,
   * so they must stay numeric text; LEVEL_UK_MC covers every other code.
   */
  public static final String LEVEL_1 = "10";
  public static String LEVEL_2 = "20";
  public static String LEVEL_3 = "30";
  public static String LEVEL_4 = "40";
       public static final String LEVEL_1_MC = "登录/登出";
  public static String LEVEL_2_MC = "运行业务程序";
  public static String LEVEL_3_MC = "重要操作";
  public static String LEVEL_4_MC = "数据库操作";
  public static String LEVEL_UK_MC = "未知级别";

  private String yhid;
  private Date yxsj;
  private String rzjbdm;
  private String rzjbmc;
  private Date jssj;
  private String yhmc;
  private String dlip;
  private String ssdwdm;
  /**
   * An int, so an unset value is 0 rather than null.
   */
  private int jdid;
  private String ywmc;
  private String czlx;
  private String czms;
  private String czjg;

  /**
   * Copies only the five identity fields from userData; the level, time and operation fields stay
   * null until set. A null userData throws NullPointerException.
   */
  public LogData(UserData userData) {

    this.dlip = userData.ip;
    this.jdid = userData.jdid;
    this.yhid = userData.yhid;
    this.yhmc = userData.yhmc;
    this.ssdwdm = userData.ssdwdm;

  }

  public LogData() {
  }

  public String getYhid() {
    return yhid;
  }

  public void setYhid(String aYhid) {
    this.yhid = aYhid;
  }

  public Date getYxsj() {
    return yxsj;
  }

  public void setYxsj(Date aYxsj) {
    this.yxsj = aYxsj;
  }

  public String getYhmc() {
    return yhmc;
  }

  public void setYhmc(String aYhmc) {
    this.yhmc = aYhmc;
  }

  public String getDlip() {
    return dlip;
  }

  public void setDlip(String dlip) {
    this.dlip = dlip;
  }

  public int getJdid() {
    return jdid;
  }

  public void setJdid(int aJdid) {
    this.jdid = aJdid;
  }

  public String getYwmc() {
    return ywmc;
  }

  public void setYwmc(String aYwmc) {
    this.ywmc = aYwmc;
  }

  public String getCzlx() {
    return czlx;
  }

  public void setCzlx(String aCzlx) {
    this.czlx = aCzlx;
  }

  public String getCzms() {
    return czms;
  }

  public void setCzms(String aCzms) {
    this.czms = aCzms;
  }

  public String getCzjg() {
    return czjg;
  }

  public void setCzjg(String aCzjg) {
    this.czjg = aCzjg;
  }

  public Date getJssj() {
    return jssj;
  }

  public void setJssj(Date jssj) {
    this.jssj = jssj;
  }

  public String getSsdwdm() {
    return ssdwdm;
  }

  public void setSsdwdm(String ssdwdm) {
    this.ssdwdm = ssdwdm;
  }

  public void setRzjbdm(String rzjbdm) {
    this.rzjbdm = rzjbdm;
  }

  public String getRzjbdm() {
    return rzjbdm;
  }

  public void setRzjbmc(String rzjbmc) {
    this.rzjbmc = rzjbmc;
  }

  public String getRzjbmc() {
    return rzjbmc;
  }

  /**
   * Reads the argument, not the rzjbdm field. For example "30" gives LEVEL_3_MC, while null, "" or
   * "99" give LEVEL_UK_MC. Matching is exact, so " 30" is also unknown.
   */
  public String getRzjbmcByDm(String rzjbdm) {

    if (rzjbdm == null) {
      return LEVEL_UK_MC;
    }
    else if (rzjbdm.equals(LEVEL_1)) {
      return LEVEL_1_MC;
    }
    else if (rzjbdm.equals(LEVEL_2)) {
      return LEVEL_2_MC;
    }
    else if (rzjbdm.equals(LEVEL_3)) {
      return LEVEL_3_MC;
    }
    else if (rzjbdm.equals(LEVEL_4)) {
      return LEVEL_4_MC;
    }
    else {
      return LEVEL_UK_MC;
    }
  }

 /**
  * Builds "[ ", then the 13 fields in the fixed order below separated by " | ", then " ]". Null
  * string fields appear as the text "null", so an entry with only yhid "u1" set starts "[ u1 |
  * null | ". Both dates go through Convert.Date2String with the pattern yyyy-MM-dd HH:mm:ss.
  */
 public String toLogString() {

    StringBuffer sb = new StringBuffer();
    String sep = " | ";
    
    sb.append("[ ");
    
    sb.append(yhid);
    sb.append(sep);

    sb.append(yhmc);
    sb.append(sep);

    sb.append(ssdwdm);
    sb.append(sep);

    sb.append(dlip);
    sb.append(sep);

    sb.append(rzjbdm);
    sb.append(sep);

    sb.append(rzjbmc);
    sb.append(sep);

    sb.append(Convert.Date2String(yxsj, "yyyy-MM-dd HH:mm:ss"));
    sb.append(sep);

    sb.append(Convert.Date2String(jssj, "yyyy-MM-dd HH:mm:ss"));
    sb.append(sep);

    // jdid is printed as a number, 0 when it was never set.
    sb.append(jdid);
    sb.append(sep);

    sb.append(ywmc);
    sb.append(sep);

    sb.append(czlx);
    sb.append(sep);

    sb.append(czms);
    sb.append(sep);

    sb.append(czjg);
    
    sb.append(" ]");


    return sb.toString();
  }
}
