/*
 * Serializable record whose public fields can be read and written directly or through the getters
 * and setters. getCshqffmc is the only accessor that computes anything: it compares cshqff with
 * four CodeConstants codes, stores the matching fixed label in cshqffmc and then returns that
 * field. When one of the codes matches, this overrides any value passed earlier to setCshqffmc.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import com.sellavex.common.util.CodeConstants;

import java.io.Serializable;

public class Cs implements Serializable
{
  public int jdid;
  public String km;
  public String bm;
  public String sjglid;
  public int xh;
  public String csmc;
  public String cslx;
  public String cshqff;
  public String cshqffmc;
  public String csz;
  public Cs()
  {
  }

  public int getXh()
  {
    return xh;
  }
  public void setXh(int x)
  {
    xh=x;
  }

  public String getSjglid()
  {
    return sjglid;
  }

  public void setSjglid(String s)
  {
    sjglid=s;
  }

  public void setKm(String s)
  {
    km=s;
  }

  public void setJdid(int i)
  {
    jdid=i;
  }

  public void setCsmc(String s)
  {
    csmc=s;
  }

  public void setCslx(String s)
  {
    cslx=s;
  }

  public void setCshqff(String s)
  {
    cshqff=s;
  }

  public String getCshqff()
  {
    return cshqff;
  }

  public String getCslx()
  {
    return cslx;
  }

  public String getCsmc()
  {
    return csmc;
  }

  public int getJdid()
  {
    return jdid;
  }

  public String getKm()
  {
    return km;
  }

  public String getCshqffmc()
  {
    // cshqff must be non-null here because equals is called on it. If none of the four codes
    // matches, cshqffmc keeps whatever was last set or computed, which starts as null.
    if (cshqff.equals(CodeConstants.HQFF_LBQZ_DM)) cshqffmc="固定列表取值";
    else if (cshqff.equals(CodeConstants.HQFF_SQLYJQZ_DM)) cshqffmc="SQL语句取值";
    else if (cshqff.equals(CodeConstants.HQFF_YHSJQZ_DM)) cshqffmc="用户数据取值";
    else if (cshqff.equals(CodeConstants.HQFF_ZJFZ_DM)) cshqffmc="直接赋值";

    return cshqffmc;
  }

  public String getBm()
  {
    return bm;
  }
  public void setBm(String bm)
  {
    this.bm=bm;
  }
  public void setCshqffmc(String s)
  {
    this.cshqffmc=s;
  }

  public String getCsz()
  {
    return csz;
  }

  public void setCsz(String csz)
  {
    this.csz = csz;
  }
}
