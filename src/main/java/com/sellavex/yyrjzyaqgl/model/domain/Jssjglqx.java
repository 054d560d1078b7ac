/*
 * Serializable record with plain accessors, plus isSameGroup, which matches two instances on jdid,
 * km and bm. It ignores jsid, sjglid and the sjgltj fields.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class Jssjglqx implements Serializable
{
public Jssjglqx()
{
}
//角色ID
public String jsid;
public int jdid;
public String km;
public String bm;
public String sjglid;
public String sjgltj;
public String sjgltjms;

/**
 * 判断是否在同一组
 *
 * @return boolean
 */
public boolean isSameGroup(Jssjglqx aJssjglqx) {
  // The checks run jdid first, then km, then bm, so a jdid mismatch returns false before any
  // string is read. If the check reaches a null km or bm on this object, or the argument is null,
  // it throws NullPointerException. Example: (5, "A", "B") against (5, "A", "C") passes jdid and
  // km and returns false at bm.
  if (this.jdid != aJssjglqx.jdid)
    return false;
  if (!this.km.equals(aJssjglqx.km))
    return false;
  if (!this.bm.equals(aJssjglqx.bm))
    return false;
  return true;
}

public String getBm()
{
  return bm;
}

public int getJdid()
{
  return jdid;
}

public String getJsid()
{
  return jsid;
}

public String getKm()
{
  return km;
}

public String getSjglid()
{
  return sjglid;
}

public String getSjgltj()
{
  return sjgltj;
}

public void setBm(String bm)
{
  this.bm = bm;
}

public void setJdid(int jdid)
{
  this.jdid = jdid;
}

public void setJsid(String jsid)
{
  this.jsid = jsid;
}

public void setKm(String km)
{
  this.km = km;
}

public void setSjglid(String sjglid)
{
  this.sjglid = sjglid;
}

public void setSjgltj(String sjgltj)
{
  this.sjgltj = sjgltj;
}

public String getSjgltjms()
{
  return sjgltjms;
}

public void setSjgltjms(String sjgltjms)
{
  this.sjgltjms = sjgltjms;
}
}
