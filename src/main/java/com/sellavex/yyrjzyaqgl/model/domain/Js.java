/*
 * Serializable record in which equals and hashCode depend on jsid alone, while the other public
 * string fields are simply carried with plain getters and setters. Two Js objects with the same
 * jsid but different other fields are equal. In a HashSet, or as HashMap keys, the second one
 * added is therefore treated as a duplicate.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.IOException;
import java.io.Serializable;

/**
 * Equal Js records, by jsid, have equal hash codes.
 */
public class Js implements Serializable
{
  public Js()
  {
  }

  // 角色ID
  public String getJsid()
  {
    return jsid;
  }

  public void setJsid(String aJsid)
  {
    this.jsid = aJsid;
  }

  // 角色名称
  public String getJsmc()
  {
    return jsmc;
  }

  public void setJsmc(String aJsmc)
  {
    this.jsmc = aJsmc;
  }

  public String getRzfs()
  {
      return rzfs;
  }
  public void setRzfs(String arzfs) {
      rzfs = arzfs;
  }

  // 角色职责描述
  public String getJszzms()
  {
    return jszzms;
  }

  public void setJszzms(String aJszzms)
  {
    this.jszzms = aJszzms;
  }

  // 基本角色
  public String getJbdm()
  {
    return jbdm;
  }

  public void setJbdm(String aJbdm)
  {
    this.jbdm = aJbdm;
  }

  // 基本角色名称
  public String getJbmc()
  {
    return jbmc;
  }

  public void setJbmc(String aJbmc)
  {
    this.jbmc = aJbmc;
  }

  // 业务角色描述
  public String getYwjsms()
  {
    return ywjsms;
  }

  public void setYwjsms(String aYwjsms)
  {
    this.ywjsms = aYwjsms;
  }

  // J2EE安全角色
  public String getJ2eeaqjs()
  {
    return j2eeaqjs;
  }

  public void setJ2eeaqjs(String aJ2eeaqjs)
  {
    this.j2eeaqjs = aJ2eeaqjs;
  }

  /**
   * These are the same default-only serialization hooks as in Jb, and they are called only while
   * their signatures stay exact.
   */
  private void writeObject(java.io.ObjectOutputStream oos) throws IOException
  {
      oos.defaultWriteObject();
  }

  private void readObject(java.io.ObjectInputStream ois) throws
      ClassNotFoundException, IOException
  {
      ois.defaultReadObject();
  }

  /**
   * Any exception ends in false: a null argument, a non-Js argument, or a null jsid on the
   * argument. As a result, an object whose jsid is null is not equal even to itself.
   */
  public boolean equals(Object anObject)
  {
    try {
      Js other = (Js) anObject;
      if (!other.jsid.equals(this.jsid))
          return false;

      return true;
    } catch (Exception ex) {
      return false;
    }
  }

  public int hashCode()
  {
    // A null jsid maps to 0, so hashCode does not throw where equals would return false.
    return jsid == null ? 0 : jsid.hashCode();
  }

  //以下是域标量
  public String jsid;
  public String jsmc;
  public String rzfs;
  public String jszzms;
  public String jbdm;
  public String jbmc;
  public String ywjsms;
  public String j2eeaqjs;
}
