/*
 * Forwards a logged-in user from this web app to the application server that matches the user's CA
 * flag. It keeps the path after the configured prefix and every request parameter. Without a
 * session holding UserData, it logs the request out of WebLogic and redirects to the single
 * sign-on address instead. doGet and doPost both go through process.
 */
package com.sellavex.common.web.servlet;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.ResourceLocator;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.servlet.security.ServletAuthentication;

/**
 * 转向应用系统servlet
 */

public class RedirectServlet extends HttpServlet {
  private static final String CONTENT_TYPE = "text/html; charset=GBK";
  private String prefix = "";

  public void init() throws ServletException {
    // The prefix comes from the servlet init parameter prefix and marks where the forwarded path
    // starts.
    prefix = getInitParameter("prefix");
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws
      ServletException, IOException {
    process(request, response);
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws
      ServletException, IOException {
    process(request, response);
  }

  public void process(HttpServletRequest request,
                      HttpServletResponse response) throws ServletException,
      IOException {
    response.setContentType(CONTENT_TYPE);
    
    HttpSession session = request.getSession(false);
    if (session != null && session.getAttribute("UserData") != null) {
      String requestPath = request.getRequestURI();
      // Example: with prefix /go and URI /ctx/go/app/list.do, url becomes /app/list.do, which is
      // appended to the user's server URL.
      String url = requestPath.substring(requestPath.indexOf(prefix) +
                        prefix.length());

      String redirectPath = "";
      
      UserData ud = (UserData) session.getAttribute("UserData");
      redirectPath = new StringBuffer().append(ResourceLocator.getServerURL(ud.getCaflag())).
                     append(url).toString();

      String param = getParameters(request);
      response.sendRedirect(response.encodeRedirectURL(redirectPath + param));
    }
    else {
      String ssourlPre = ResourceLocator.getServerURL(request);
      String ssourlRel = "";
      // The relative part is read from the ssourl context attribute; when it is unset, only the
      // server URL is used.
      ssourlRel = (String)getServletContext().getAttribute("ssourl");
      if (ssourlRel == null)
        ssourlRel = "";
      String ssourl = new StringBuffer().append(ssourlPre).append(ssourlRel).toString();
      ServletAuthentication.logout(request);
      response.sendRedirect(response.encodeRedirectURL(ssourl));
    }
  }

  /**
   * Builds a query string that starts with ?, adding name=value& for each value of each parameter,
   * both UTF-8 encoded. For example, a=1 and b=x y give ?a=1&b=x+y&, and no parameters give just
   * ?.
   */
  private String getParameters(HttpServletRequest request) throws IOException {
    StringBuffer sb = new StringBuffer();
    sb.append("?");
    Enumeration paramNames = request.getParameterNames();
    while (paramNames.hasMoreElements()) {
      String paramName = (String) paramNames.nextElement();
      String[] values = request.getParameterValues(paramName);
      for (int i = 0; i < values.length; i++) {
        sb.append(new StringBuffer().append(URLEncoder.encode(paramName, "UTF-8")).append("=").
                  append(URLEncoder.encode(values[i], "UTF-8")).append("&").
                  toString());
      }
    }
    return sb.toString();
  }

  public void destroy() {
  }
}
