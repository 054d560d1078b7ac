/*
 * Struts action servlet whose init only delegates to the standard ActionServlet start-up.
 */
package com.sellavex.common.web.servlet;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;

public class BaseActionServlet extends ActionServlet {
  public void init () throws ServletException {
    super.init();
  }
}
