package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * Overrides equals without hashCode.
 */
public class RoleURL implements Serializable
{
  public RoleURL () {}

  /**
   * Equality depends on url alone. A non-RoleURL argument throws ClassCastException instead of
   * returning false, and two objects with null url are never equal.
   */
  public boolean equals(Object obj){
    if (obj != null && ((RoleURL)obj).url!=null && ((RoleURL)obj).url.equals(url))
      return true;

    return false;
  }

  public String getJdId()
  {
    return jdId;
  }

  public String getRoleId()
  {
    return roleId;
  }

  public String getUrl()
  {
    return url;
  }

  public void setJdId(String jdId)
  {
    this.jdId = jdId;
  }

  public void setRoleId(String roleId)
  {
    this.roleId = roleId;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public String getUrlDesc()
  {
    return urlDesc;
  }

  public void setUrlDesc(String urlDesc)
  {
    this.urlDesc = urlDesc;
  }

  public String roleId;
  public String jdId;
  public String url;
  public String urlDesc;

}
