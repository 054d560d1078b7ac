/*
 * Serializable record with public fields and plain accessors, plus isSameGroup, which groups
 * instances by jdid, bm and km.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class Sjgl implements Serializable
{
public Sjgl()
{
}

public String km;
public int jdid;
public String bm;
public String sjglid;
public String sjgltj;
public int csgs;
public String sjglms;
public String csymurl;

public String getBm()
{
  return bm;
}
public void setBm(String s)
{
 bm=s;
}

public int getCsgs()
{
  return csgs;
}

public void setCsgs(int s)
{
  csgs=s;
}

public String getCsymurl()
{
  return csymurl;
}
public void setCsymurl(String s)
{
  csymurl=s;
}

public int getJdid()
{
  return jdid;
}

public void setJdid(int s)
{
  jdid=s;
}

public String getKm()
{
  return km;
}

public void setKm(String s)
{
  km=s;
}

public String getSjglid()
{
  return sjglid;
}

public void setSjglid(String s)
{
  sjglid=s;
}

public String getSjgltj()
{
  return sjgltj;
}

public void setSjgltj(String s)
{
  sjgltj=s;
}

public String getSjglms()
{
  return sjglms;
}

public void setSjglms(String s)
{
  sjglms=s;
}

/**
 * 判断是否在同一组
 */
public boolean isSameGroup(Sjgl element)
{
  // The && operator short-circuits: jdid is compared first, then bm, then km. Example: jdid 3
  // against 4 returns false without reading the strings. A null bm or km on this object throws
  // only when the earlier checks match, and a null argument throws at once.
  if (jdid == element.jdid && bm.equals(element.bm) && km.equals(element.km))
  {
    return true;
  }
  else
  {
    return false;
  }
}

}
