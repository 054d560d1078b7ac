/*
 * Checks that each request outside the omit list has a session with a permission checker, and that
 * the user may reach either the node named by the "jdid" parameter or the requested path. On
 * success it stores the parsed node id and that node's parameter on the session's UserData, which
 * the field and operation filters then read. On failure it logs the user out and redirects to the
 * no-permission page. It reads the "UserData" and "PermissionChecker" session attributes that
 * LoginFilter writes.
 */
package com.sellavex.common.web.filter;

import com.sellavex.common.model.PermissionChecker;
import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.ResourceLocator;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.servlet.security.ServletAuthentication;

public class BusinessPermissionFilter extends BaseFilter implements Filter {
  private FilterConfig filterConfig;
  public FilterConfig getFilterConfig()
  {
    return filterConfig;
  }
  public void setFilterConfig(FilterConfig aFilterConfig)
  {
    this.filterConfig = aFilterConfig;
  }

  public void init(FilterConfig filterConfig) throws ServletException
  {
    super.init(filterConfig);
    Debug.out(new StringBuffer().append("BusinessFilter omitUrls: ").append(
        omiturl).toString());
    // Kept so that doFilter can read the "nopermissionurl" init parameter on each request.
    this.filterConfig = filterConfig;
  }

  public void doFilter(ServletRequest request, ServletResponse response,
                       FilterChain filterChain) throws IOException,
      ServletException
  {
    Debug.out("into BusinessPermissionFilter.doFilter...");

    HttpServletRequest httpRequest = (HttpServletRequest) request;
    HttpServletResponse httpResponse = (HttpServletResponse) response;

    String url = httpRequest.getServletPath();
    // substring(1) drops the leading slash of the servlet path before the omit-list lookup.
    if (isOmitUrl(url.substring(1)))
    {
      Debug.out(new StringBuffer().append("Business Filter Omit Url: ").append(
          url).toString());
      filterChain.doFilter(request, response);
      return;
    }

    String jdId = httpRequest.getParameter("jdid");

    HttpSession session = httpRequest.getSession(false);
    UserData data = session == null ? null : (UserData) session.getAttribute("UserData");
    PermissionChecker checker = data == null ? null : (PermissionChecker) session.getAttribute(
        "PermissionChecker");

    String noPermissionURLPre = "";

    // The server prefix depends on the user's certificate flag; with no UserData in the session it
    // is called with false.
    noPermissionURLPre = ResourceLocator.getServerURL(data != null && data.getCaflag());

    String noPermissionURL = new StringBuffer().append(noPermissionURLPre).
        append(filterConfig.getInitParameter("nopermissionurl")).toString();

    // Also null when there is no session or no UserData, because the checker is looked up only
    // when data exists.
    if (checker == null) //没有会话或登录用户,返回至nopermissionurl
    {
      ServletAuthentication.logout(httpRequest);
      httpResponse.sendRedirect(httpResponse.encodeRedirectURL(noPermissionURL));
      return;
    }

    if (jdId != null && !(jdId.equals("")))
    {
      Debug.out("into BusinessPermissionFilter.doFilter...jdid not null");

      if (!checker.hasPermission(jdId)) //权限检查出错（无权限）,返回至nopermissionurl
      {
        Debug.out(new StringBuffer().append("no permission jdid: ").append(jdId).
                  toString());
        // Unlike the missing-checker case, the session is also invalidated here, which drops the
        // stored UserData and cached checkers.
        session.invalidate();
        ServletAuthentication.logout(httpRequest);
        httpResponse.sendRedirect(httpResponse.encodeRedirectURL(noPermissionURL));
        return;
      }
      else
      {
        Debug.out("into BusinessPermissionFilter.doFilter...check jdid ok..");

        try
        {
          // A jdid that passed hasPermission but is not numeric is stored as Integer.MIN_VALUE,
          // and the field and operation filters skip that value.
          data.jdid = Integer.parseInt(jdId);
        }
        catch (Exception ex)
        {
          data.jdid = Integer.MIN_VALUE;
        }

        data.parameter = checker.getParameter(jdId);
      }
    }
    else //权限判断根据URL.
    {
      url = httpRequest.getServletPath();
      Debug.out(new StringBuffer().append("Business Permission url=== ").append(
          url).toString());
      // The path becomes a dotted key before the check: "/sys/user.do" becomes "sys.user.do".
      if (!checker.hasUrlPermission(url.substring(1).replace('/', '.')))
      {
        Debug.out(new StringBuffer().append("no permission url: ").append(url).
                  toString());

        session.invalidate();
        ServletAuthentication.logout(httpRequest);
        httpResponse.sendRedirect(httpResponse.encodeRedirectURL(noPermissionURL));
        return;
      }
    }

    Debug.out("into BusinessPermissionFilter.doFilter...end...");
    // Reached only when the node check or the path check passed.
    filterChain.doFilter(request, response);
  }

  public void destroy()
  {
    filterConfig = null;
  }

}
