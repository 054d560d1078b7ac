/*
 * Builds a FieldPermissionChecker for the node id that BusinessPermissionFilter stored on UserData
 * and caches it in the session. The checker is rebuilt only when none is cached or when the cached
 * one belongs to another node. Its table-to-field lists come from YYAQProxy.getFieldFilterMap. An
 * empty or null map stores null under "FieldChecker"; if the lookup throws, the checker built so
 * far is stored.
 */
package com.sellavex.common.web.filter;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.FieldPermissionChecker;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class FieldPermissionFilter  extends BaseFilter {
  public void doFilter(ServletRequest request,
                       ServletResponse response, FilterChain filterChain) throws
      IOException, ServletException {
    Debug.out("into FieldPermissionFilter.doFilter...");
    HttpServletRequest httpRequest = (HttpServletRequest)request;
    String url = httpRequest.getServletPath();
    HttpSession session = httpRequest.getSession(false);

    //判断是否需要过滤掉。
    if (isOmitUrl(url.substring(1))) {
      Debug.out(new StringBuffer().append(
          "FieldPermissionFilter Omit Url: ").append(url).toString());
      filterChain.doFilter(request, response);
      return;
    }

    // Expects a session that holds UserData on paths that are not omitted, as LoginFilter sets up.
    UserData data = (UserData)session.getAttribute("UserData");
    Debug.out(new StringBuffer().append(
          "FieldPermissionFilter 运行节点id: ").append(data.jdid).toString());
    // Integer.MIN_VALUE marks a jdid that could not be parsed; no checker is built or replaced
    // then, so any cached one stays.
    if(data.jdid != Integer.MIN_VALUE){
      FieldPermissionChecker fieldChecker = (FieldPermissionChecker)session.getAttribute(
          "FieldChecker");
      // Comparing node ids keeps one checker per session and rebuilds it when the user moves to
      // another node.
      if(fieldChecker == null || fieldChecker.getJdid() != data.jdid){
        fieldChecker = new FieldPermissionChecker();
        fieldChecker.setJdid(data.jdid);

        try{
          HashMap fieldMap = YYAQProxy.getInstance().getFieldFilterMap(data);
          if (fieldMap == null || fieldMap.size() == 0) {
            fieldChecker = null;
          }
          else {
            Set keyset = fieldMap.keySet();
            Iterator it = keyset.iterator();
            while (it.hasNext()) {
              String tableName = (String) it.next();
              ArrayList fieldList = (ArrayList) fieldMap.get(tableName);
              // Each map entry maps a table name to an ArrayList of field names, and the lists are
              // added one table at a time.
              fieldChecker.addFileds(tableName, fieldList);
            }
          }
        }
        catch(Exception ex){
          Debug.printException(ex);
        }
        // Stored even when null, so a checker cached for an earlier node is replaced.
        session.setAttribute("FieldChecker",fieldChecker);
      }
    }
    filterChain.doFilter(request, response);

  }
  public void init(FilterConfig filterConfig) throws ServletException{
    super.init(filterConfig);

    Debug.out(new StringBuffer().append(
          "FieldPermissionFilter omitUrls: ").append(omiturl).toString());
  }

  public void destroy() {

  }


}
