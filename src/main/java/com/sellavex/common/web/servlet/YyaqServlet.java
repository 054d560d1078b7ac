/*
 * Answers a POST with a Java Web Start (JNLP) descriptor that launches a desktop client for the
 * entry chosen by the jdid parameter. Launch settings for that entry come from the
 * PermissionChecker in the session, the codebase from the server URL matching the user's CA flag,
 * and the user id from the yhid parameter. buildJNLP assembles the XML text, and escapeXml escapes
 * the user id.
 */
package com.sellavex.common.web.servlet;

import com.sellavex.common.model.PermissionChecker;
import com.sellavex.common.model.UserData;
import com.sellavex.common.util.ResourceLocator;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class YyaqServlet extends HttpServlet {
  boolean fromDoGet = false;

  /**
   * getSession() creates a session when none exists. The PermissionChecker attribute must already
   * be present, because getParameter is called on it directly.
   */
  private String buildJNLP(HttpServletRequest req) {
   HttpSession session = req.getSession();
    String yhid= req.getParameter("yhid");
    String jdid = req.getParameter("jdid");
    PermissionChecker pc = (PermissionChecker)session.getAttribute("PermissionChecker");


    // The returned Properties supply mainClass, jarFilename, title, description, shortDescription
    // and path, all copied into the descriptor as read.
    Properties params = pc.getParameter(jdid);
    String mainClass = (String) params.get("mainClass");
    String jarFilename = (String) params.get("jarFilename");
    String title = (String) params.get("title");
    String description = (String) params.get("description");
    String shortDescription = (String) params.get("shortDescription");
    String path = (String)params.get("path");

    UserData ud = (UserData)session.getAttribute("UserData");
    String serveraddr = "";
    // Without UserData in the session, the non-CA server URL is used.
    serveraddr = ResourceLocator.getServerURL((ud==null?false:ud.getCaflag()));

    String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    String codebase = new StringBuffer().append("<jnlp codebase=\"").append(
        serveraddr).append("\">\n").toString();
    String appInfo = new StringBuffer().append(
        "<information>\n<title>").append(title).append("</title>\n").
        append("<vendor>ttsoft</vendor>\n").append("<description>").append(
        description).append("</description>\n").append(
        "<description kind=\"short\">").append(shortDescription).append(
        "</description>\n").append("</information>\n").toString();
    String rsrcInfo = new StringBuffer().append(
        "<resources>\n<j2se version=\"1.4\"/>\n<jar href=\"").append(jarFilename).
        append("\"/>\n").
        append("</resources>\n").toString();
    String security = "<security><all-permissions/></security>";
    // The client receives two arguments: the server address joined with path, and the escaped user
    // id.
    String appDesc = new StringBuffer().append(
        "<application-desc main-class=\"").append(mainClass).append("\">\n").
        append("<argument>").append(serveraddr).append(path).append("</argument>\n").
        append("<argument>").append(escapeXml(yhid)).append("</argument>\n").
        toString();
    String endOfFile = "</application-desc>\n</jnlp>\n";
    return new StringBuffer().append(xmlHeader).append(codebase).append(
        appInfo).
        append(rsrcInfo).append(security).append(appDesc).append(endOfFile).toString();
  }

  // 请求参数写入JNLP前转义XML特殊字符
  private static String escapeXml(String value) {
    // Null stays null; once appended into the descriptor it becomes the text null. Example: a<b&c
    // becomes a&lt;b&amp;c.
    if (value == null)
      return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void doPost(HttpServletRequest req, HttpServletResponse resp) throws
      IOException, ServletException {

    // The JNLP media type lets the browser hand the response to Java Web Start instead of
    // displaying it.
    resp.setContentType("application/x-java-jnlp-file");
    ServletOutputStream out = resp.getOutputStream();

    out.println(buildJNLP(req));
    out.flush();
    out.close();
  }
}
