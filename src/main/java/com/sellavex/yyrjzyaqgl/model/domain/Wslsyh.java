/*
 * Serializable pair of yhid and a java.sql.Date yxsj, as public fields with plain getters and
 * setters. setYxsj keeps the caller's Date object, not a copy.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;
import java.sql.Date;

public class Wslsyh implements Serializable
{
  public Wslsyh()
  {
  }

  public String getYhid()
  {
    return yhid;
  }

  public Date getYxsj()
  {
    return yxsj;
  }

  public void setYhid(String yhid)
  {
    this.yhid = yhid;
  }
  public void setYxsj(Date yxsj)
  {
    this.yxsj = yxsj;
  }

  public String yhid;
  public Date yxsj;

}
