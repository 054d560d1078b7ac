/*
 * Serializable record of string codes and names plus two java.sql.Date fields. Each value is a
 * public field and is also reached through a getter and setter that do no checks and derive
 * nothing.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;
import java.sql.Date;

public class Djzclx implements Serializable
{
  public String djzclxdm;
  public String djzclxmc;
  public String nwzfldm;//内外资分类代码
  public String swdjzzldm;//登记注册代码
  /**
   * setZhgxsj and setLrrq keep the caller's Date object itself, not a copy, so later changes to
   * that object show through in this record.
   */
  public Date zhgxsj;
  public String lrr;
  public Date lrrq;
  public String zxbs;
  public String qylxdm;
  public String pclxdm;

  public Djzclx()
  {
  }
  public String getDjzclxdm()
  {
    return djzclxdm;
  }
  public String getDjzclxmc()
  {
    return djzclxmc;
  }
  public String getLrr()
  {
    return lrr;
  }

  public Date getLrrq()
  {
    return lrrq;
  }

  public String getNwzfldm()
  {
    return nwzfldm;
  }
  public String getPclxdm()
  {
    return pclxdm;
  }
  public String getQylxdm()
  {
    return qylxdm;
  }
  public String getSwdjzzldm()
  {
    return swdjzzldm;
  }
  public Date getZhgxsj()
  {
    return zhgxsj;
  }
  public String getZxbs()
  {
    return zxbs;
  }


  public void setDjzclxdm(String djzclxdm)
  {
    this.djzclxdm=djzclxdm;
  }


  public void setLrr(String lrr)
  {
    this.lrr=lrr;
  }


  public void setLrrq(Date lrrq)
  {
    this.lrrq=lrrq;
  }


  public void setDjzclxmc(String djzclxmc)
  {
    this.djzclxmc=djzclxmc;
  }


  public void setNwzfldm(String nwzfldm)
  {
    this.nwzfldm=nwzfldm;
  }

  /**
   * The parameter is named pzlxdm, but it is stored in pclxdm, the field that getPclxdm returns.
   */
  public void setPclxdm(String pzlxdm)
  {
    this.pclxdm=pzlxdm;
  }


  public void setSwdjzzldm(String swdjzzldm)
  {
    this.swdjzzldm=swdjzzldm;
  }


  public void setZhgxsj(Date zhgxsj)
  {
    this.zhgxsj=zhgxsj;
  }



  public void setQylxdm(String qylxdm)
  {
    this.qylxdm=qylxdm;
  }


  public void setZxbs(String zxbs)
  {
    this.zxbs=zxbs;
  }
}
