/*
 * At start-up, calls getInstance on BaseProxy, YYAQProxy and ZKAdapter so those singletons exist
 * before requests arrive. Any exception is printed and the servlet still starts.
 */
package com.sellavex.common.web.servlet;

import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.common.util.ZKAdapter;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class LoadSingletonServlet extends HttpServlet{

    public void init() throws ServletException {
        try {
          BaseProxy.getInstance();
          YYAQProxy.getInstance();
          ZKAdapter.getInstance();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
    }
}
