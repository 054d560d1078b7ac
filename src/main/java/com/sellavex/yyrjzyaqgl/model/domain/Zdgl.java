/*
 * Serializable record of an int jdid, the strings km and bm, and four zdgl-prefixed strings, with
 * plain accessors. isSameGroup matches two records on jdid, km and bm and ignores the rest. The
 * serialization hooks only delegate to default handling.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.IOException;
import java.io.Serializable;

public class Zdgl implements Serializable {
  public int jdid;
  public String km;
  public String bm;
  public String zdglid;
  public String zdgllb;
  public String zdgl;
  public String zdglms;

  /**
   * True only when jdid, km and bm all match. For example, jdid 3 with km "a" and bm "b" on both
   * sides gives true whatever zdglid holds. A null argument, or a null km or bm on this object,
   * throws NullPointerException, since equals is called on this side.
   */
  public boolean isSameGroup(Zdgl zdgl) {
    return (this.jdid == zdgl.jdid)
        && (this.km.equals(zdgl.km))
        && (this.bm.equals(zdgl.bm));
  }


  /**
   * Reads only the default fields, so anything extra added to writeObject must also be read here
   * in the same order.
   */
  private void readObject(java.io.ObjectInputStream in) throws
      ClassNotFoundException, IOException {
    in.defaultReadObject();

  }

  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();

  }

  public String getBm() {
    return bm;
  }

  public void setBm(String bm) {
    this.bm = bm;
  }

  public int getJdid() {
    return jdid;
  }

  public String getKm() {
    return km;
  }

  public String getZdgl() {
    return zdgl;
  }

  public String getZdglid() {
    return zdglid;
  }

  public String getZdgllb() {
    return zdgllb;
  }

  public void setJdid(int jdid) {
    this.jdid = jdid;
  }

  public void setKm(String km) {
    this.km = km;
  }

  public void setZdgl(String zdgl) {
    this.zdgl = zdgl;
  }

  public void setZdglid(String zdglid) {
    this.zdglid = zdglid;
  }

  public void setZdgllb(String zdgllb) {
    this.zdgllb = zdgllb;
  }

  public String getZdglms() {
    return zdglms;
  }

  public void setZdglms(String zdglms) {
    this.zdglms = zdglms;
  }

}
