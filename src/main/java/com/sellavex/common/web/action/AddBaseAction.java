/*
 * Handles adding a record from a form page. doShow clears the form and issues a synchronizer
 * token. doSave checks that token, then passes the form's data and the session user to BaseProxy's
 * add. doReturn drops the form from the session.
 */
package com.sellavex.common.web.action;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.UserData;
import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.common.web.form.BaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddBaseAction extends BaseAction {

  public AddBaseAction() {
    super();
  }

  public ActionForward doShow(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {

    form.reset(mapping, request);
    BaseForm baseForm = (BaseForm) form;
    baseForm.clear();
    saveToken(request);
    return mapping.findForward("show");
  }

  public ActionForward doSave(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
    try {
      // A non-null forward means the request's token was missing or already used, so the add is
      // skipped and the invalid-token page is shown; a double-clicked submit therefore adds the
      // record once.
      ActionForward forward = doHandleToken(mapping, request);
      if (forward != null)
        return forward;

      Object obj = ( (BaseForm) form).getData();
      HttpSession session = request.getSession();
      UserData userData = (UserData) session.getAttribute("UserData");
      BaseProxy.getInstance().add(obj, userData);

      // doHandleToken has already removed the old token, so every outcome saves a new one; without
      // it the next submit from the page would be refused.
      saveToken(request);
      ( (BaseForm) form).clear();
      return mapping.findForward("add");
    }
    catch (SellavexException te) {
      request.setAttribute("Message", te.getMessage());
      saveToken(request);

      // Business errors go back to the mapping's input page, with their text in the request
      // attribute "Message".
      return new ActionForward(mapping.getInput());
    }
    catch (Exception ex) {
      ex.printStackTrace();
      request.setAttribute("Message", "系统错误，请与管理员联系");
      saveToken(request);

      return new ActionForward(mapping.getInput());
    }

  }

  public ActionForward doReturn(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    removeForm(mapping, request);
    saveToken(request);
    return mapping.findForward("return");
  }

}
