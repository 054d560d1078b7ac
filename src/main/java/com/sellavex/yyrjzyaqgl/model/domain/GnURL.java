/*
 * Serializable holder of three strings, jdid, url and urlDesc, declared as public fields at the
 * end of the class and also reached through plain getters and setters. Here jdid is a String,
 * while Gnqd and Cs hold it as an int.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class GnURL implements Serializable
{
  public GnURL () {}

  public String getJdid()
  {
    return jdid;
  }

  public String getUrl()
  {
    return url;
  }

  public String getUrlDesc()
  {
    return urlDesc;
  }

  public void setJdid(String jdid)
  {
    this.jdid = jdid;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public void setUrlDesc(String str)
  {
    this.urlDesc = str;
  }

  public String jdid;
  public String url;
  public String urlDesc;
}
