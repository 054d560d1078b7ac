/*
 * Single sign-on redirector for users whose session holds UserData. It turns the part of the
 * request URI after the configured prefix into a target address, logs entry to the business page
 * when a jdid parameter is present, and redirects there with every request parameter carried over.
 * A path that already holds this system's full server address is used as is; otherwise the server
 * URL for the user's CA flag is put in front. With no such session, it logs the request out of
 * WebLogic and sends the browser to the non-CA server URL plus this app's context path.
 */
package com.sellavex.common.web.servlet;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.ResourceLocator;
import com.sellavex.thtflog.LogBeanClient;
import com.sellavex.thtflog.LogData;

import java.io.IOException;
import java.net.URLEncoder;
import java.sql.Date;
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

public class SSORedirectServlet extends HttpServlet {
  private static final String CONTENT_TYPE = "text/html; charset=GBK";
  private String prefix = "";

  public void init() throws ServletException {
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
    Debug.out("into SSORedirect Servlet...");
    HttpSession session = request.getSession(false);
    // The request scheme, such as http, is used below to spot a path that embeds a full address.
    String schema = request.getScheme();
    if (session != null && session.getAttribute("UserData") != null) {
      String requestPath = request.getRequestURI();
      Debug.out("requestPath = " +requestPath);
      String url = requestPath.substring(requestPath.indexOf(prefix) +
                        prefix.length());

      String redirectPath = "";
      Debug.out("url.indexOf(schema):" + url.indexOf(schema));
      // 路径中直接带有本系统服务器(普通或CA用户)的完整地址时，去掉开头的"/"后直接转向
      if(url.indexOf(schema)==1 && (url.startsWith("/" + ResourceLocator.getServerURL(false) + "/")
                                    || url.startsWith("/" + ResourceLocator.getServerURL(true) + "/"))){
          // Example: if getServerURL(false) returns S, url /S/app/x.do becomes S/app/x.do, with
          // only the leading slash dropped.
          redirectPath = url.substring(1);
      }else{
          UserData ud = (UserData) session.getAttribute("UserData");
          redirectPath = new StringBuffer().append(ResourceLocator.getServerURL(ud.getCaflag())).
                         append(url).toString();
      }
      Debug.out("redirectPath = " +redirectPath);
      String param = getParameters(request);
      // The log is written before the redirect. makeLog catches its own errors, so a failed log
      // does not stop the redirect.
      makeLog(request);
      response.sendRedirect(response.encodeRedirectURL(redirectPath + param));
    }
    else {
      String ssourlPre = ResourceLocator.getServerURL(false);
      String ssourlRel = "";
      // Unlike the redirect target above, this fallback always uses the non-CA server URL followed
      // by this app's context path.
      ssourlRel = request.getContextPath();
      if (ssourlRel == null)
        ssourlRel = "";
      String ssourl = new StringBuffer().append(ssourlPre).append(ssourlRel).toString();
      Debug.out("ssourl: " +ssourl);
      ServletAuthentication.logout(request);
      response.sendRedirect(response.encodeRedirectURL(ssourl));
    }
  }

  /**
   * The query string is ? followed by name=value& for each value, both UTF-8 encoded; with no
   * parameters it is just ?.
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
  
  /**
   * Writes a level 2 log entry for entering a business page, but only when jdid is present. The
   * parsed jdid is written into the session's UserData object itself before LogData is built from
   * it. A non-numeric jdid throws NumberFormatException, which is caught and printed like any
   * other failure.
   */
  private void makeLog(HttpServletRequest request){
      try {
        HttpSession session = request.getSession(false);
        UserData ud = (UserData) session.getAttribute("UserData");
        String jdid = request.getParameter("jdid");
        if(jdid==null)return;
        Debug.out("RedirectServlet makelog... jdid: " + jdid);
        ud.jdid=Integer.parseInt(jdid);
        LogData logData = new LogData(ud); 
        logData.setYxsj(new Date(System.currentTimeMillis())); 
        logData.setRzjbdm(LogData.LEVEL_2); 
        logData.setRzjbmc(LogData.LEVEL_2_MC); 
        logData.setCzlx("进入业务初始页面"); 
        logData.setCzms(""); 
        logData.setCzjg(""); 
        LogBeanClient.thtflog(logData);
      }
      catch (Exception ex) {
        Debug.printException(ex);
      }
        
  }

  public void destroy() {
  }
}
