/*
 * Does for page operations what FieldPermissionFilter does for fields. It caches in the session an
 * OperationPermissionChecker built from YYAQProxy.getPageFilterMap for the node id on UserData.
 * The checker is rebuilt only when none is cached or when the cached one's node differs. Omitted
 * paths, and requests whose node id is Integer.MIN_VALUE, pass on without changes. An empty or
 * null map stores null; if the lookup throws, the value read from the session, which is null or a
 * checker for another node, is written back.
 */
package com.sellavex.common.web.filter;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.OperationPermissionChecker;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class OperationPermissionFilter extends BaseFilter {
    public void doFilter(ServletRequest request,
                       ServletResponse response, FilterChain filterChain) throws
      IOException, ServletException {
    Debug.out("into OperationPermissionFilter.doFilter...");
    HttpServletRequest httpRequest = (HttpServletRequest)request;
    String url = httpRequest.getServletPath();
    HttpSession session = httpRequest.getSession(false);

    //判断是否需要过滤掉。
    if (isOmitUrl(url.substring(1))) {
      Debug.out(new StringBuffer().append(
          "OperationPermissionFilter Omit Url: ").append(url).toString());
      filterChain.doFilter(request, response);
      return;
    }

    // Expects a session that holds UserData on paths that are not omitted.
    UserData data = (UserData)session.getAttribute("UserData");
    Debug.out(new StringBuffer().append(
          "OperationPermissionFilter 运行节点id: ").append(data.jdid).toString());
    if(data.jdid != Integer.MIN_VALUE){
      OperationPermissionChecker operChecker = (OperationPermissionChecker)session.getAttribute(
          "OperationChecker");
      // A mismatch arises when BusinessPermissionFilter has stored a new node id for this request.
      if(operChecker == null || operChecker.getJdid() != data.jdid){

        try{
          HashMap operMap = YYAQProxy.getInstance().getPageFilterMap(data);
          if(operMap == null || operMap.size() == 0){
            operChecker = null;
          }else{
            operChecker = new OperationPermissionChecker(operMap);
            // The node id is set after construction so that the next request's comparison finds a
            // match and skips the rebuild.
            operChecker.setJdid(data.jdid);
          }
        }
        catch(Exception ex){
          Debug.printException(ex);
        }
        // Written even when null, so an empty permission map clears a checker cached for an
        // earlier node.
        session.setAttribute("OperationChecker",operChecker);
      }
    }
    filterChain.doFilter(request, response);

  }
  public void init(FilterConfig filterConfig) throws ServletException{
    super.init(filterConfig);
    Debug.out(new StringBuffer().append(
          "OperationPermissionFilter omitUrls: ").append(omiturl).toString());
  }

  public void destroy() {

  }
}
