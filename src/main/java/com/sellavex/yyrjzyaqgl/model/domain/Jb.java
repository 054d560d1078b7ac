/*
 * Serializable record of jbdm and jbmc plus who last updated it and when. Each value is a public
 * field with a plain getter and setter.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Date;

public class Jb implements Serializable
{
  public Jb()
  {
  }

  public String getJbdm() {
    return this.jbdm;
  }
  public String getJbmc() {
    return this.jbmc;
  }

  public void setJbdm(String jbdm) {
    this.jbdm=jbdm;
  }
  public void setJbmc(String jbmc) {
    this.jbmc=jbmc;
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
   * writeObject and readObject only call the default mechanism, so the stream form is the same as
   * without them. Java serialization finds these private hooks by exact signature, so their names
   * and parameter lists must not change.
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

  //以下是域标量
  public String jbdm;
  public String jbmc;
  public String lrr;  //最后更新人
  public Date lrrq;   //最后更新日期
}
