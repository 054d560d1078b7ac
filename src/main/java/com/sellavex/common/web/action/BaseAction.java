/*
 * Base Struts action that dispatches each request to a handler method chosen by name. perform
 * copies the session user's parameter map into the form, reads the form's action value, logs it,
 * looks the value up in a properties map of method names and invokes that method reflectively with
 * the usual four arguments. Subclasses add their own handlers, and the shared helpers manage the
 * form kept in the session, the token that blocks repeated submits, and logging driven by a second
 * properties map.
 */
package com.sellavex.common.web.action;

import com.sellavex.common.model.UserData;
import com.sellavex.common.util.Convert;
import com.sellavex.common.util.Debug;
import com.sellavex.common.web.form.BaseForm;
import com.sellavex.thtflog.LogBeanClient;
import com.sellavex.thtflog.LogData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.BeanUtils;

public class BaseAction extends Action {

  // the actionMap is a map between request parameter [action] and [method] in this class.
  // it is initialized in constractor
  protected static Properties actionMap;
  protected static String ACTION_MAP_FILE = "action-map.properties";

  // the logMap is to map between request action and log message
  protected static Properties logMap;
  protected static String LOG_MESSAGE_FILE = "log-message.properties";

  /**
   * Each map is loaded only while its static field is null, so the first instance fills it and
   * later ones reuse it. If the file can't be read, the error is printed and swallowed, and the
   * field keeps its empty map without being reloaded.
   */
  public BaseAction() {
    super();
    Debug.out("into BaseAction : BaseAction() called ");
    try {
//      set map item here
      if (actionMap == null) {
        actionMap = new Properties();
        try (InputStream in = this.getClass().getClassLoader().
                              getResourceAsStream(ACTION_MAP_FILE)) {
          actionMap.load(in);
        }
        Debug.out("init actionMap");
      }

      if (logMap == null) {
        logMap = new Properties();
        try (InputStream in = this.getClass().getClassLoader().
                              getResourceAsStream(LOG_MESSAGE_FILE)) {
          logMap.load(in);
        }
        Debug.out("init logMap");
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Removes the form bean that the mapping stores under its attribute name, so Struts creates a
   * new one on the next request; mappings without an attribute are left alone.
   */
  protected void removeForm(ActionMapping mapping, HttpServletRequest request) {
    if (mapping.getAttribute() != null) {
      HttpSession session = request.getSession(false);
      session.removeAttribute(mapping.getAttribute());
    }
  }

  /**
   * Returns the "invalidToken" forward when the request's token doesn't match the session's.
   * Otherwise it removes the session token and returns null, so callers must call saveToken again
   * before the page can submit.
   */
  protected ActionForward doHandleToken(ActionMapping mapping, HttpServletRequest request) {

    // Checked and reset under the session's lock, so a second submit of the same token is refused
    // even while the first is still running.
    synchronized (request.getSession()) {
      if (!isTokenValid(request)) {
        return mapping.findForward("invalidToken");
      }
      resetToken(request);
    }
    return null;
  }

  public ActionForward perform(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws
      IOException, ServletException {

    try {
// move the request data to the form
      HttpSession session = request.getSession(false);

      UserData userData = (UserData) session.getAttribute("UserData");
      if (userData != null) {
        // BeanUtils copies each entry of the user's parameter map onto same-named form properties
        // before the handler runs.
        BeanUtils.populate(form, userData.parameter);
      }

// get action param : get the method name
      String action = ( (BaseForm) form).getAction();

      // An empty action and lowercase "show" both become "Show", so a first visit without the
      // parameter opens the page.
      if (action.equals("")) {
        action = "Show";
      }
      if (action.equals("show")) {
        action = "Show";
      }
// to do log
      String logAction = (mapping.getPath() + "." + action).substring(1);

      // The log key is the mapping path without its leading slash, plus a dot and the action; for
      // example, path "/bank/add" with action "Save" gives "bank/add.Save".
      makeLog(userData, logAction);

      Debug.out("In BaseAction perform action: " + action);

      // The value must name a public method of the running class with the four-argument signature
      // below; an unknown action gives null, getMethod throws and the request ends on "failure".
      String methodName = actionMap.getProperty(action);
      Debug.out("BaseAction perform methodName: " + methodName);

//eg : ActionForward method ModifyBankAction1.doSave( ActionMapping a, ActionForm f, HttpSevletRequest r, HttpServletResponse s)
      Class param[] = new Class[] {
          Class.forName("org.apache.struts.action.ActionMapping"),
          Class.forName("org.apache.struts.action.ActionForm"),
          Class.forName("javax.servlet.http.HttpServletRequest"),
          Class.forName("javax.servlet.http.HttpServletResponse")};

      Object obj[] = new Object[] {
          mapping, form, request, response};
      Method method = this.getClass().getMethod(methodName, param);

      // set the parameter ( mapping form request response ) for the method
      return ( (ActionForward) method.invoke(this, obj));

    }
    catch (Exception e) {
      e.printStackTrace();
      // Exceptions thrown inside the invoked handler arrive here wrapped by invoke and also end on
      // "failure".
      return mapping.findForward("failure");
    }

  }

  public ActionForward doShow(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
    saveToken(request);
    return mapping.findForward("show");
  }

  public ActionForward doReturn(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    removeForm(mapping, request);
    saveToken(request);
    return mapping.findForward("return");
  }

  /**
   * Writes an entry only when logMap has a message for the action key; the level is read from the
   * key plus ".Level". Any exception, including one from a null userData, is dropped, so logging
   * never stops a request.
   */
  public void makeLog(UserData userData, String action, String desc,
                      String result) {
    try {
      String logMsg = Convert.toGBK(logMap.getProperty(action));
      if (logMsg != null) {

        String logLevel = logMap.getProperty(action + ".Level");

        LogData logData = new LogData();

        logData.setYhid(userData.yhid);

        logData.setYxsj(new Date(System.currentTimeMillis()));

        logData.setRzjbdm(logLevel);
        logData.setRzjbmc(logData.getRzjbmcByDm(logLevel));

        logData.setCzlx(logMsg);

        logData.setCzms(desc);
        logData.setCzjg(result);

        logData.setYhmc(userData.yhmc);

        logData.setDlip(userData.ip);

        logData.setSsdwdm(userData.ssdwdm);

        logData.setJdid(userData.jdid);

        LogBeanClient.thtflog(logData);
      }
    }
    catch (Exception ex) {

    }
  }

  public void makeLog(UserData userData, String action) {
    makeLog(userData, action, "", "");
  }

  public ActionForward doRedirect(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
    saveToken(request);
    return mapping.findForward("redirect");
  }

}
