/*
 * Serializable holder for an int jdid and four strings, with a setter and getter for each. The
 * fields are also public, so callers can bypass the accessors. There is no equals or hashCode
 * override, so instances compare by identity.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

public class Ymczgl implements java.io.Serializable {
  public int jdid;
  public String ymczglid;
  public String glymid;
  public String czkzcs;
  public String ymczglms;

  public void setJdid(int jdid) {
    this.jdid = jdid;
  }

  public void setYmczglid(String ymczglid) {
    this.ymczglid = ymczglid;
  }

  public void setGlymid(String glymid) {
    this.glymid = glymid;
  }

  public void setCzkzcs(String czkzcs) {
    this.czkzcs = czkzcs;
  }

  public void setYmczglms(String ymczglms) {
    this.ymczglms = ymczglms;
  }

  public int getJdid() {
    return this.jdid;
  }

  public String getYmczglid() {
    return this.ymczglid;
  }

  public String getGlymid() {
    return this.glymid;
  }

  public String getCzkzcs() {
    return this.czkzcs;
  }

  public String getYmczglms() {
    return this.ymczglms;
  }
}
