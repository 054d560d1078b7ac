/*
 * Runs a search page and deletes from its results. doQuery sends the form's criteria and the
 * session user to BaseProxy's query and stores the rows in a QueryCache on the form. doChangePage
 * pages through that cache, and doDelete removes the selected rows through the proxy and then from
 * the form. Paging and deletes therefore work on the rows of the last successful query. Only
 * doDelete checks the token; the other handlers just issue a new one.
 */
package com.sellavex.common.web.action;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.exceptions.SellavexMessage;
import com.sellavex.common.model.UserData;
import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.common.util.QueryArrayList;
import com.sellavex.common.util.QueryCache;
import com.sellavex.common.web.form.QueryBaseForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QueryBaseAction extends BaseAction {

  public QueryBaseAction() {
    super();
  }

  public ActionForward doShow(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
    QueryBaseForm queryForm = (QueryBaseForm) form;
    queryForm.clear();
    saveToken(request);
    return mapping.findForward("query");
  }

  public ActionForward doQuery(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) {
    try {
      QueryBaseForm queryForm = (QueryBaseForm) form;
      Object obj = queryForm.getData();
      HttpSession session = request.getSession();
      UserData userData = (UserData) session.getAttribute("UserData");
      ArrayList list = BaseProxy.getInstance().query(obj, userData);
      QueryCache cache = new QueryCache(list, userData.myxszds);
      queryForm.setQueryCache(cache);
      queryForm.setStatus("Result");

      // A QueryArrayList can carry a message along with its rows; it is shown through the same
      // "Message" attribute as errors.
      if (list instanceof QueryArrayList) {
        SellavexMessage msg = ( (QueryArrayList) list).getMsg();
        if (msg != null) {
          request.setAttribute("Message", msg.getMsg());
        }
      }

      saveToken(request);

      return mapping.findForward("query");

    }

    catch (SellavexException ye) {
      // No token is saved on failure. Because doQuery never consumes the token, the page's current
      // one stays valid, and the previous cache stays on the form since setQueryCache runs only on
      // success.
      String err = ye.getMessage();

      request.setAttribute("Message", err);
      return mapping.findForward("query");

    }
    catch (Exception ex) {

      ex.printStackTrace();
      request.setAttribute("Message", "系统错误，请与管理员联系");

      return mapping.findForward("query");

    }
  }

  public ActionForward doChangePage(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) {
    QueryBaseForm queryForm = (QueryBaseForm) form;
    queryForm.changePage();
    saveToken(request);
    return mapping.findForward("query");

  }

  public ActionForward doReturn(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    removeForm(mapping, request);
    saveToken(request);
    return mapping.findForward("return");
  }

  /**
   * Only forwards to "delete"; it neither checks a token nor calls the proxy.
   */
  public ActionForward doDeleteAll(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) {
    return mapping.findForward("delete");
  }

  public ActionForward doDelete(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    try {
      ActionForward forward = doHandleToken(mapping, request);
      if (forward != null)
        return forward;

      QueryBaseForm queryForm = (QueryBaseForm) form;
      // The proxy delete runs first, and the rows leave the form only after it succeeds, so a
      // failed delete keeps them in the form.
      ArrayList delList = queryForm.getSelectedData();

      HttpSession session = request.getSession();
      UserData userData = (UserData) session.getAttribute("UserData");
      BaseProxy.getInstance().delete(delList, userData);
      queryForm.removeSelectedData(delList);

      // A new token lets the list that follows delete again; the used one is refused.
      saveToken(request);
      return mapping.findForward("delete");
    }
    catch (SellavexException te) {
      request.setAttribute("Message", te.getMessage());
      saveToken(request);

      // Errors go back to the mapping's input page with a new token, so the user can retry the
      // delete.
      return new ActionForward(mapping.getInput());
    }
    catch (Exception ex) {
      ex.printStackTrace();
      request.setAttribute("Message", "系统错误，请与管理员联系");
      saveToken(request);

      return new ActionForward(mapping.getInput());
    }

  }

}
