/*
 * Serializable record pairing an int code zhztdm with a stored name zhztmc plus lrr and lrrq,
 * through plain accessors. Unlike Yh.getZhztmc, the name here is returned exactly as stored.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.util.Date;

public class Zhzt implements java.io.Serializable {

  public int zhztdm;
  public String zhztmc;
  //录入人
  public String lrr;

  //录入时间
  public Date lrrq;

  public String getLrr() {
    return lrr;
  }

  public void setLrr(String lrr) {
    this.lrr = lrr;
  }

  /**
   * lrrq is a java.util.Date, not the java.sql.Date used in Yh, and the setter keeps the caller's
   * reference without copying it.
   */
  public void setLrrq(Date lrrq) {
    this.lrrq = lrrq;
  }

  public Date getLrrq() {
    return lrrq;
  }

  public int getZhztdm() {
    return zhztdm;
  }

  public void setZhztdm(int zhztdm) {
    this.zhztdm = zhztdm;
  }

  public void setZhztmc(String zhztmc) {
    this.zhztmc = zhztmc;
  }

  public String getZhztmc() {
    return zhztmc;
  }
}
