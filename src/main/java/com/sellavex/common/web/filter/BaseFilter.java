/*
 * Holds a per-filter list of servlet paths that subclasses let through without checks. init splits
 * the "omiturls" init parameter on commas into that list, and isOmitUrl answers by exact string
 * match. Subclasses call super.init first and then read omiturl.
 */
package com.sellavex.common.web.filter;

import com.sellavex.common.util.Debug;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

/**
 * <p>Description:权限基础过滤器  </p>
 */
public abstract class BaseFilter implements Filter{
  /**
   * Stays null when the "omiturls" parameter is absent, and isOmitUrl treats null as an empty
   * list.
   */
  protected ArrayList omiturl;

  /**
   * init
   *
   * @param filterConfig FilterConfig
   * @throws ServletException
   */
  public void init(FilterConfig filterConfig) throws ServletException{
    String omiturls =  filterConfig.getInitParameter("omiturls");
    if(omiturls == null) return;

    // StringTokenizer skips empty tokens, so "a.do,,b.do" gives two entries; spaces are kept, so "
    // b.do" would not match "b.do".
    StringTokenizer st = new StringTokenizer(omiturls, ",");
    omiturl = new ArrayList();
    String url;
    while(st.hasMoreTokens()){
      url = st.nextToken();

      omiturl.add(url);
    }
  }

  /**
   * destroy
   */
  public void destroy(){
  }

  /**
   *过滤掉的url
   *
   * @param url String
   * @return boolean
   */
  public boolean isOmitUrl(String url) {
    Debug.out(new StringBuffer().append("into isOmitUrl...").append(url).toString());
    if(omiturl == null) return false;

    // Exact, case-sensitive match; callers pass the servlet path without its leading slash, e.g.
    // "login.do" for "/login.do".
    return omiturl.contains(url);
  }

}
