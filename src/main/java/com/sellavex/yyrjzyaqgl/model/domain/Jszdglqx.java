/*
 * Serializable holder of public fields. Its only method, isSameGroup, matches two instances on
 * jdid, then km, then bm, ignoring jsid and the zdgl fields. A null km or bm on this object throws
 * once that check is reached.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class Jszdglqx implements Serializable
{
public Jszdglqx()
{
}
//角色ID
public String jsid;
public int jdid;
public String km;
public String bm;
public String zdglid;
public String zdgl;
public String zdgllb;
public String zdglms;

/**
 * 判断是否在同一组
 *
 * @return boolean
 */
public boolean isSameGroup(Jszdglqx aJs)
{
  if (this.jdid != aJs.jdid)
    return false;
  if (!this.km.equals(aJs.km))
    return false;
  if (!this.bm.equals(aJs.bm))
    return false;
  return true;
}
}
