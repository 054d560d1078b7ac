/*
 * Serializable record of sjlydm and sjlymc plus who last updated it and when. Each value is a
 * public field with a plain getter and setter. It has the same shape as Jb, including default-only
 * serialization hooks.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Date;

public class Sjly implements Serializable
{
  public Sjly()
  {
  }

  /**
   * 获得最后更新人
   * @return
   */
  public String getLrr()
  {
    return lrr;
  }

  /**
   * 获得最后更新日期
   * @return
   */
  public Date getLrrq()
  {
    return lrrq;
  }

  /**
   * 设置最后更新人
   * @param lrr
   */
  public void setLrr(String lrr)
  {
    this.lrr = lrr;
  }

  /**
   * 设置最后更新日期
   * @param lrrq
   */
  public void setLrrq(Date lrrq)
  {
    this.lrrq = lrrq;
  }

  /**
   * These private hooks only call defaultWriteObject and defaultReadObject, so the stream form
   * does not change. Java serialization finds them by exact signature.
   */
  private void writeObject(java.io.ObjectOutputStream oos) throws IOException
  {
    oos.defaultWriteObject();
  }

  private void readObject(java.io.ObjectInputStream ois) throws
      ClassNotFoundException, IOException
  {
    ois.defaultReadObject();
  }

  public String getSjlydm() {
    return this.sjlydm;
  }
  public String getSjlymc() {
    return this.sjlymc;
  }

  public void setSjlydm(String sjlydm) {
    this.sjlydm=sjlydm;
  }
  public void setSjlymc(String sjlymc) {
    this.sjlymc=sjlymc;
  }
  //以下是域标量
  public String sjlydm;
  public String sjlymc;
  public String lrr;  //最后更新人
  public Date lrrq;   //最后更新日期

  }
