package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * Equal RoleURLs, by url, have equal hash codes.
 */
public class RoleURL implements Serializable
{
  public RoleURL () {}

  /**
   * Equality depends on url alone. A non-RoleURL argument returns false, and two objects with null
   * url are never equal.
   */
  public boolean equals(Object obj){
    if (obj instanceof RoleURL && ((RoleURL)obj).url!=null && ((RoleURL)obj).url.equals(url))
      return true;

    return false;
  }

  public int hashCode(){
    return url == null ? 0 : url.hashCode();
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
