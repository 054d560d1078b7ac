/*
 * Serializable record of string codes and names, two java.sql.Date values, eight xtsbm slots, a
 * boolean caflag and an int status zhzt, all exposed as public fields with optional accessors.
 * Because the fields are public, nothing checks what callers assign. The label from getZhztmc is
 * computed from zhzt through CodeConstants rather than read from the stored zhztmc. Both equals
 * and hashCode rest on yhid alone, so instances behave as keys only once yhid is set.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import com.sellavex.common.util.CodeConstants;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Date;

public class Yh
    implements Serializable {

  public Yh() {
  }

  public String yhid;
  public String yhmc;
  public String yhscmm;
  public String yhmm;
  public String emaildz;
  public String lxdh;

  /**
   * zcrq and ggmmsj are java.sql.Date, so a caller holding a java.util.Date must convert it before
   * using setZcrq or setGgmmsj.
   */
  public Date zcrq;
  public String ssdwdm;
  public String ssdwmc;
  public String zwdm;
  public String zwmc;

  public String yhlx;

  public String yhlb;
  public String yhlbmc;
  /**
   * Starts at CodeConstants.ZHZT_INVALID rather than 0. That constant has no case in getZhztmc, so
   * a new object gets the fallback text unless it shares a value with a listed constant.
   */
  public int zhzt = CodeConstants.ZHZT_INVALID;
  /**
   * Only setZhztmc writes this field, and getZhztmc never reads it, so storing a value here leaves
   * the getter's label unchanged. Direct field reads still see the stored value.
   */
  public String zhztmc;
  public String jbdm;
  public String jbmc;
  public String gxswjgzzjgdm;
  public String gxswjgzzjgmc;
  public int myxszds;
  public String xtsbm1;
  public String xtsbm2;
  public String xtsbm3;
  public String xtsbm4;
  public String xtsbm5;
  public String xtsbm6;
  public String xtsbm7;
  public String xtsbm8;
  public Date ggmmsj;
  public String identityNumber;

  public String jsid;
  public String jsmc;
  public boolean caflag;

  public boolean getCaflag() {
    return caflag;
  }

  public String getYhid() {
    return yhid;
  }

  public void setYhid(String yhid) {
    this.yhid = yhid;

  }

  public String getYhmc() {
    return yhmc;
  }

  public void setYhmc(String yhmc) {
    this.yhmc = yhmc;
  }

  public String getYhlb() {
    return yhlb;
  }

  public void setYhlb(String yhlb) {
    this.yhlb = yhlb;
  }

  public String getEmaildz() {
    return this.emaildz;
  }

  public void setEmaildz(String emaildz) {
    this.emaildz = emaildz;
  }

  public int getZhzt() {
    return zhzt;
  }

  public void setZhzt(int zhzt) {
    this.zhzt = zhzt;
  }

  /**
   * Delegates to default serialization, so every non-transient field is written, yhmm and yhscmm
   * included. Any extra data written here must be read back in readObject in the same order.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();

  }

  /**
   * Mirrors writeObject by restoring the default field set and nothing else.
   */
  private void readObject(java.io.ObjectInputStream in) throws
      ClassNotFoundException, IOException {
    in.defaultReadObject();

  }

  public String getJsid() {
    return jsid;
  }

  public void setJsid(String jsid) {
    this.jsid = jsid;
  }

  public String getSsdwmc() {
    return ssdwmc;
  }

  public void setSsdwmc(String ssdwmc) {
    this.ssdwmc = ssdwmc;
  }

  public String getSsdwdm() {
    return ssdwdm;
  }

  public void setSsdwdm(String ssdwdm) {
    this.ssdwdm = ssdwdm;
  }

  public String getGxswjgzzjgdm() {
    return gxswjgzzjgdm;
  }

  public void setGxswjgzzjgdm(String gxswjgzzjgdm) {
    this.gxswjgzzjgdm = gxswjgzzjgdm;
  }

  public String getJbdm() {
    return jbdm;
  }

  public void setJbdm(String jbdm) {
    this.jbdm = jbdm;
  }

  public String getJbmc() {
    return jbmc;
  }

  public void setJbmc(String jbmc) {
    this.jbmc = jbmc;
  }

  public String getJsmc() {
    return jsmc;
  }

  public void setJsmc(String jsmc) {
    this.jsmc = jsmc;
  }

  public String getLxdh() {
    return lxdh;
  }

  public void setLxdh(String lxdh) {
    this.lxdh = lxdh;

  }

  /**
   * Builds the label from zhzt on every call, mapping each listed CodeConstants status to fixed
   * text. Any other code yields the unknown-status prefix with the number appended; a zhzt of 42
   * matching none of the cases returns that prefix followed by 42.
   */
  public String getZhztmc() {
    switch (this.zhzt) {
      case CodeConstants.ZHZT_ABNORMAL:
        return "非正常账户";
      case CodeConstants.ZHZT_LOGOUT_MONEY:
        return "帐号被注销";
      case CodeConstants.ZHZT_LOCK_MONEY:
        return "帐号被吊销";
      case CodeConstants.ZHZT_LOCK_PASSWD:
        return "密码不对帐号被锁定";
      case CodeConstants.ZHZT_CLOSED:
        return "帐号未开通使用";
      case CodeConstants.ZHZT_NORMAL:
        return "帐号正常";
      default:
        return "未知状态" + zhzt;
    }
  }

  public void setZhztmc(String zhztmc) {
    this.zhztmc = zhztmc;
  }

  public String getYhlbmc() {
    return yhlbmc;
  }

  public void setYhlbmc(String yhlbmc) {
    this.yhlbmc = yhlbmc;
  }

  public String getXtsbm1() {
    return xtsbm1;
  }

  public void setXtsbm1(String xtsbm1) {
    this.xtsbm1 = xtsbm1;
  }

  public String getXtsbm2() {
    return xtsbm2;
  }

  public void setXtsbm2(String xtsbm2) {
    this.xtsbm2 = xtsbm2;
  }

  public String getXtsbm3() {
    return xtsbm3;
  }

  public void setXtsbm3(String xtsbm3) {
    this.xtsbm3 = xtsbm3;
  }

  public String getXtsbm4() {
    return xtsbm4;
  }

  public void setXtsbm4(String xtsbm4) {
    this.xtsbm4 = xtsbm4;
  }

  public String getXtsbm5() {
    return xtsbm5;
  }

  public void setXtsbm5(String xtsbm5) {
    this.xtsbm5 = xtsbm5;
  }

  public String getXtsbm6() {
    return xtsbm6;
  }

  public void setXtsbm6(String xtsbm6) {
    this.xtsbm6 = xtsbm6;
  }

  public String getXtsbm7() {
    return xtsbm7;
  }

  public void setXtsbm7(String xtsbm7) {
    this.xtsbm7 = xtsbm7;
  }

  public String getXtsbm8() {
    return xtsbm8;
  }

  public void setXtsbm8(String xtsbm8) {
    this.xtsbm8 = xtsbm8;
  }

  public void setCaflag(boolean caflag) {
    this.caflag = caflag;
  }

  public String getYhmm() {
    return yhmm;
  }

  public String getYhscmm() {
    return yhscmm;
  }

  public Date getZcrq() {
    return zcrq;
  }

  public String getZwdm() {
    return zwdm;
  }

  public String getZwmc() {
    return zwmc;

  }

  public void setZwmc(String zwmc) {
    this.zwmc = zwmc;
  }

  public void setZwdm(String zwdm) {
    this.zwdm = zwdm;
  }

  public void setZcrq(Date zcrq) {
    this.zcrq = zcrq;
  }

  public void setYhscmm(String yhscmm) {
    this.yhscmm = yhscmm;
  }

  public void setYhmm(String yhmm) {
    this.yhmm = yhmm;
  }

  public void setYhlx(String yhlx) {
    this.yhlx = yhlx;
  }

  public String getYhlx() {
    return yhlx;
  }

  public int getMyxszds() {
    return myxszds;
  }

  public void setMyxszds(int myxszds) {
    this.myxszds = myxszds;
  }

  public String getGxswjgzzjgmc() {
    return gxswjgzzjgmc;
  }

  public void setGxswjgzzjgmc(String gxswjgzzjgmc) {
    this.gxswjgzzjgmc = gxswjgzzjgmc;
  }

  public Date getGgmmsj() {
    return ggmmsj;

  }

  public void setGgmmsj(Date ggmmsj) {
    this.ggmmsj = ggmmsj;
  }

  /**
   * Compares yhid only. The cast and the dereference both sit inside the try, so three cases end
   * in the catch and return false: a non-Yh argument, a null argument, or a null yhid on the other
   * object. When only this.yhid is null, String.equals(null) also gives false. An object without
   * yhid therefore never equals anything, itself included.
   */
  public boolean equals(Object anObject) {
    try {
      Yh lYh = (Yh) anObject;
      if (!lYh.yhid.equals(this.yhid)) {
        return false;
      }
      else {
        return true;
      }
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * Hashes yhid alone to stay consistent with equals, using 0 when yhid is null. Changing yhid
   * after the object is put in a hash-based collection leaves it in the wrong bucket.
   */
  public int hashCode() {
    return yhid == null ? 0 : yhid.hashCode();
  }

  public String getIdentityNumber() {
    return identityNumber;
  }

  public void setIdentityNumber(String identityNumber) {
    this.identityNumber = identityNumber;
  }

}
