/*
 * Serializable value that pairs stid with an int jdid. equals compares both fields, and hashCode
 * uses jdid alone, so equal objects always share a hash code. The String constructor parses jdid
 * before storing it.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class Stjddz implements Serializable
{
  private String stid;
  private int jdid;
  public Stjddz()
  {
  }
  public Stjddz(String stid,String jdid)
  {
    this.stid=stid;
    try
    {
      // A null or non-numeric string makes parseInt throw NumberFormatException, and jdid then
      // falls back to 0. For example, "12" gives 12 and "x" gives 0.
      this.jdid=Integer.parseInt(jdid);
    }
    catch (NumberFormatException ex)
    {
      this.jdid=0;
    }
  }
  public Stjddz(String stid,int jdid)
  {
    this.stid=stid;
    this.jdid=jdid;
  }

  /**
   * Overrides equals(Object), so collections find an equal copy. A null stid on this object throws.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof Stjddz)) return false;
    Stjddz s = (Stjddz) o;
    if (stid.equals(s.getStid()) && jdid==s.getJdid()) return true;

    return false;
  }

  public int hashCode()
  {
    // Objects with the same jdid but a different stid share a hash bucket, and equals still tells
    // them apart.
    return jdid;
  }

  public int getJdid()
  {
    return jdid;
  }
  public String getStid()
  {
    return stid;
  }
  public void setJdid(int _jdid)
  {
    this.jdid=_jdid;
  }
  public void setStid(String _stid)
  {
    this.stid=_stid;
  }
}
