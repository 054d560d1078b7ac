/*
 * Handles editing a record through a QueryBaseForm. doShow asks the form to build its view and
 * issues a token. doSave checks the token, sends the form's modified data and the session user to
 * BaseProxy's modify, and then passes the same object back to the form's modifyData. doReturn
 * keeps the form in the session, unlike the add and query actions.
 */
package com.sellavex.common.web.action;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.UserData;
import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.common.web.form.QueryBaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ModifyBaseAction extends BaseAction {

  public ModifyBaseAction() {
    super();
  }

  public ActionForward doSave(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {

    try {
      // A reused or missing token stops the save before modify is called, so a repeated submit
      // changes the record once.
      ActionForward forward = doHandleToken(mapping, request);
      if (forward != null)
        return forward;

      Object obj = ( (QueryBaseForm) form).getModifiedData();
      HttpSession session = request.getSession();
      UserData userData = (UserData) session.getAttribute("UserData");
      BaseProxy.getInstance().modify(obj, userData);
      ( (QueryBaseForm) form).modifyData(obj);
      saveToken(request);
      return mapping.findForward("modify");

    }
    catch (SellavexException te) {
      request.setAttribute("Message", te.getMessage());
      // Unlike the add and delete actions, failures here return to the "show" forward instead of
      // the mapping's input page; a new token lets the corrected record be saved.
      saveToken(request);
      return mapping.findForward("show");
    }
    catch (Exception ex) {
      ex.printStackTrace();
      request.setAttribute("Message", "系统错误，请与管理员联系");
      saveToken(request);

      return mapping.findForward("show");
    }

  }

  public ActionForward doReturn(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    saveToken(request);
    return mapping.findForward("return");
  }

  public ActionForward doShow(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
    QueryBaseForm queryForm = (QueryBaseForm) form;
    queryForm.createViewForm();
    saveToken(request);
    return mapping.findForward("show");
  }

}
