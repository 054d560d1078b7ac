/*
 * Logs the user out and sends the browser on. The target is the session's "login_url", or
 * ResourceLocator's server URL when that is absent. The session is then invalidated, the WebLogic
 * login ended and the browser redirected. It extends Action directly, so BaseAction's dispatch and
 * logging don't apply.
 */
package com.sellavex.common.web.action;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.ResourceLocator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import weblogic.servlet.security.ServletAuthentication;

public class LogoutAction extends Action {

  public LogoutAction() {
    super();
  }

  public ActionForward perform(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws
      IOException, ServletException {
    try {
      String logout = "";
      HttpSession session = request.getSession(false);
      // The URL is read before invalidate, because session attributes can't be read once the
      // session is invalidated.
      logout = (String) session.getAttribute("login_url");
      if (logout == null) {
        UserData ud = (UserData) session.getAttribute("UserData");
        logout = ResourceLocator.getServerURL(ud == null ? false : ud.getCaflag());
      }

      Debug.out("logout: " + logout);
      session.invalidate();
      ServletAuthentication.logout(request);
      response.sendRedirect(response.encodeRedirectURL(logout));
      return (null);
    }
    catch (Exception ex) {
      ex.printStackTrace();

      // Any failure answers with HTTP 400 instead of a page.
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
      return (null);
    }
  }
}
