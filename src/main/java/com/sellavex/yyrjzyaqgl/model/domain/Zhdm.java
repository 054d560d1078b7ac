/*
 * Serializable record of six strings (zhdm, zhmc, lxdh, sjzhdm, ztbz, swjgzzjgdm), each with a
 * getter and setter and also public for direct access.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

public class Zhdm implements java.io.Serializable {
  /**
   * Every field starts as the empty string, so a new object's getters return "" rather than null.
   * A field becomes null only when a setter or direct assignment supplies null.
   */
  public String zhdm = "";
  public String zhmc = "";
  public String lxdh = "";
  public String sjzhdm = "";
  public String ztbz = "";

  public String swjgzzjgdm = "";

  public String getLxdh() {
    return lxdh;
  }

  public String getSjzhdm() {
    return sjzhdm;
  }

  public String getSwjgzzjgdm() {
    return swjgzzjgdm;
  }

  public String getZhdm() {
    return zhdm;
  }

  public String getZhmc() {
    return zhmc;
  }

  public String getZtbz() {
    return ztbz;
  }

  public void setZtbz(String ztbz) {
    this.ztbz = ztbz;
  }

  public void setZhmc(String newZhmc) {
    zhmc = newZhmc;
  }

  public void setZhdm(String newZhdm) {
    zhdm = newZhdm;
  }

  public void setSwjgzzjgdm(String swjgzzjgdm) {
    this.swjgzzjgdm = swjgzzjgdm;

  }

  public void setSjzhdm(String sjzhdm) {
    this.sjzhdm = sjzhdm;
  }

  public void setLxdh(String lxdh) {
    this.lxdh = lxdh;

  }

  public Zhdm() {
  }
}
