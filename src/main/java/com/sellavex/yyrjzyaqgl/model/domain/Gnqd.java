/*
 * Serializable record with public fields in which two setters also fill a display-name field:
 * setJdlx derives jdlxmc and setCxlx derives cxlxmc. Both name fields also have their own setters,
 * so whichever call runs last decides the value. The fields aqdj, yxcs, yxzt, yydbwj and bsmswj
 * have no accessors and are reached only as public fields.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import com.sellavex.common.util.CodeConstants;

import java.io.Serializable;

public class Gnqd implements Serializable
{
  public int jdid;
  public String ywdm;
  public String ywmc;
  public String jdlx;
  public String jdlxmc;
  public String ywurl;
  public String urldz;
  public String aqdj;
  public String yxcs;
  public int yxzt;
  public int ywlx;
  public int cxlx;
  public String cxlxmc;
  public String yydbwj;
  public String bsmswj;
  public String kzxurl;

  public Gnqd()
  {
  }

  public String getYwdm()
  {
    return ywdm;
  }
  public void setYwdm(String ywdm)
  {
    this.ywdm=ywdm;
  }

  public int getYwlx()
  {
    return ywlx;
  }
  public void setYwlx(int ywlx)
  {
    this.ywlx=ywlx;
  }
  public String getYwmc()
  {
    return ywmc;
  }

  public void setYwmc(String ywmc)
  {
    this.ywmc=ywmc;
  }

  public String getYwurl()
  {
    return ywurl;
  }

  public void setYwurl(String ywurl)
  {
    this.ywurl=ywurl;
  }

  public String getJdlx()
  {
    return jdlx;
  }
  public void setJdlx(String jdlx)
  {
    this.jdlx=jdlx;
    // jdlx must be non-null because equals is called on it. Any value other than
    // CodeConstants.JDLX_ZJJD, including an unknown code, gets the second label.
    if (jdlx.equals(CodeConstants.JDLX_ZJJD)) setJdlxmc("中间节点");
    else setJdlxmc("业务节点");
  }

  public String getUrldz()
  {
    return urldz;
  }
  public void setUrldz(String urldz)
  {
    this.urldz=urldz;
  }

  public int getJdid()
  {
    return jdid;
  }
  public void setJdid(int jdid)
  {
    this.jdid=jdid;
  }

  public int getCxlx()
  {
    return cxlx;
  }
  public void setCxlx(int cxlx)
  {
    this.cxlx=cxlx;
    // This is a three-way split: 1 and 0 each have their own label, and every other value, such as
    // 2 or -1, gets the third.
    if (cxlx==1) setCxlxmc("所有程序类型");
    else if (cxlx==0) setCxlxmc("WEB应用");
    else setCxlxmc("独立应用");
  }

  public String getKzxurl()
  {
    return kzxurl;
  }
  public void setKzxurl(String kzxurl)
  {
    this.kzxurl=kzxurl;
  }

  public String getJdlxmc()
  {
    return jdlxmc;
  }
  public void setJdlxmc(String jdlxmc)
  {
    this.jdlxmc=jdlxmc;
  }

  public String getCxlxmc()
  {
    return cxlxmc;
  }
  public void setCxlxmc(String cxlxmc)
  {
    this.cxlxmc=cxlxmc;
  }
}
