/*
 * Prepares application-wide state when the web app starts and lets it be reloaded over HTTP. init
 * forces creation of three singletons, then prepareContext loads system parameters and puts two
 * code tables into the ServletContext, where every request can read them. A GET or POST repeats
 * prepareContext and answers with a one-word status.
 */
package com.sellavex.common.web.servlet;

import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.common.util.ApplicationKey;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.SystemParameter;
import com.sellavex.common.util.ZKAdapter;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitServlet extends HttpServlet{

    public void init() throws ServletException {
        try {
          BaseProxy.getInstance();
          YYAQProxy.getInstance();
          ZKAdapter.getInstance();
          prepareContext();
        }
        catch (Exception ex) {
          // Failures are printed and swallowed, so the servlet still comes up even when the code
          // tables were not stored.
          ex.printStackTrace();
        }
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
        ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws
        ServletException, IOException {
        String msg="succession";
        try {
          prepareContext();
        }
        catch (Exception ex) {
          ex.printStackTrace();
          // A failed reload answers unsuccession. The context attributes are set only after both
          // code tables have loaded, so a failed load leaves the earlier tables in place.
          msg="unsuccession";
        }
        PrintWriter out = response.getWriter();
        out.print(msg);
    }

    private void prepareContext() throws Exception {
      // Parameters must load before DEBUG is read on the next line.
      SystemParameter.loadParameter();
      Debug.setDebug(SystemParameter.DEBUG);
      HashMap listMap = BaseProxy.getInstance().loadCodes();
      HashMap mapMap = BaseProxy.getInstance().loadCodesMap();
      ServletContext appContext = getServletContext();
      appContext.setAttribute(ApplicationKey.CODE_LIST_MAP, listMap);
      appContext.setAttribute(ApplicationKey.CODE_MAP_MAP, mapMap);
    }
}
