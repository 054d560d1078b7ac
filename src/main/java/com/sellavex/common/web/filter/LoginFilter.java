/*
 * Makes sure each request outside the omit list comes from a user the container has authenticated
 * and whose profile is loaded into the session. When the session has no UserData, or holds
 * UserData for a different user, setUserData fetches a UserWrapper through YYAQProxy. It stores
 * UserData, PermissionChecker and the entry parameters on the session and clears cached checkers.
 * Any failure redirects to the single sign-on URL, built from the server prefix and the "ssourl"
 * init parameter; every failure path except a missing remote user also logs the user out. The
 * session attributes written here are the ones the permission filters read.
 */
package com.sellavex.common.web.filter;

import com.belmevo.bjtax.ca.CAManagerLocator;
import com.belmevo.bjtax.ca.SecureManager;
import com.sellavex.common.model.PermissionChecker;
import com.sellavex.common.model.UserData;
import com.sellavex.common.model.UserWrapper;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.ResourceLocator;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.servlet.security.ServletAuthentication;

public class LoginFilter extends BaseFilter implements Filter
{
    private FilterConfig filterConfig;
    /**
     * Relative sign-on path from the "ssourl" init parameter; init also publishes it in the
     * servlet context under the same name.
     */
    private String ssourlRel = "";

    public LoginFilter()
    {
    }
    /**
     * init
     *
     * @param filterConfig FilterConfig
     * @throws ServletException
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
        super.init(filterConfig);
        Debug.out(new StringBuffer().append("LoginFilter omitUrls: ").append(
                omiturl).toString());
        this.filterConfig = filterConfig;

        ssourlRel = filterConfig.getInitParameter("ssourl");
        filterConfig.getServletContext().setAttribute("ssourl", ssourlRel);
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException
    {
        Debug.out("into LoginFilter.doFilter...");
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        String url = httpRequest.getServletPath();
        HttpSession session = httpRequest.getSession(false);
        // Always takes the non-certificate server prefix, unlike BusinessPermissionFilter, which
        // uses the user's flag.
        String ssourlPre = ResourceLocator.getServerURL(false);
        String ssourl = new StringBuffer().append(ssourlPre).append(ssourlRel).
                        toString();
        Debug.out(new StringBuffer().append("login filter url: ").append(url).
                  toString());
        if (isOmitUrl(url.substring(1)))
        {
            filterChain.doFilter(request, response);
            return;
        }
        String uid = httpRequest.getRemoteUser();
        // With no authenticated remote user the request is redirected to sign-on without logging
        // out or touching the session.
        if ((uid == null) || (uid.equals("")))
        {
            httpResponse.sendRedirect(httpResponse.encodeRedirectURL(ssourl));
            return;
        }

        if ((session == null) || (session.getAttribute("UserData") == null))
        { //如果session不存在或者还没有session,则注册到session中.
            Debug.out("session is invalid..");
            // The session is created here so that setUserData's getSession() finds it and writes
            // into it.
            session = httpRequest.getSession(true);
            String jdid = httpRequest.getParameter("jdid");
            String menu_url = httpRequest.getParameter("menu_url");
            // The first request of a new session must carry both parameters; an empty value
            // passes, and only a missing one fails.
            if ((jdid == null) || (menu_url == null))
            {
                System.out.println(
                        new StringBuffer().append(
                                "failed to test jdid-menu_url....").append(
                                jdid).
                        append("-").append(menu_url).toString());

                ServletAuthentication.logout(httpRequest);
                httpResponse.sendRedirect(
                        httpResponse.encodeRedirectURL(ssourl));
                return;
            }
            if (!setUserData(httpRequest, uid))
            {
                System.out.println(
                        "failed to setUserData(httpRequest, uid)....");

                ServletAuthentication.logout(httpRequest);
                httpResponse.sendRedirect(
                        httpResponse.encodeRedirectURL(ssourl));
                return;
            }
        }
        else
        {
            UserData userData = (UserData) session.getAttribute("UserData");
            // uid is trimmed before the comparison, so a remote user "abc " matches a stored
            // "abc"; a user switch reloads the profile without requiring jdid or menu_url.
            if (!userData.yhid.equals(uid.trim()))
            { //切换用户的时候所作的
                if (!setUserData(httpRequest, uid))
                {
                    ServletAuthentication.logout(httpRequest);
                    httpResponse.sendRedirect(httpResponse.encodeRedirectURL(ssourl));
                    return;
                }
            }
        }
        Debug.out("LoginFilter end and enter next filter!!");
        filterChain.doFilter(request, response);
    }

    /**
     * Loads the profile for uid and writes it to the session. Returns false if the lookup throws,
     * if no wrapper comes back, or if a certificate user has no CA secure manager. On that last
     * path the session attributes were already written. Callers log out and redirect whenever it
     * returns false.
     */
    public boolean setUserData(HttpServletRequest req, String uid)
    {
        Debug.out("LoginFilter setUserData...");
        HttpSession session = req.getSession();

        String loginIP = req.getRemoteAddr();
        UserWrapper userWrapper = null;

        //set userData
        Debug.out(new StringBuffer().append(
                "login filter before get userWraper uid: ").append(uid).
                  toString());

        //获取userData..
        try
        {
            Yh yh = new Yh();
            yh.yhid = uid;
            // The user is looked up by id together with the user type CodeConstants.YHLX_WZ.
            yh.yhlx = CodeConstants.YHLX_WZ;
            userWrapper = YYAQProxy.getInstance().getUserWrapper(yh);
        }
        catch (YYAQException e)
        {
            e.printStackTrace();
            return false;
        }

        if (userWrapper == null)
        {

            return false;
        }
        Debug.out(new StringBuffer().append(
                "login filter after get userWrapper wrapper: ").append(userWrapper).toString());
        UserData userData = userWrapper.getUserData();
        // Records the client address that the container reports for this request.
        userData.ip = loginIP;
        //set permisionChecker
        PermissionChecker checker = userWrapper.getPermissionChecker();
        String jdid = req.getParameter("jdid");
        String menu_url = req.getParameter("menu_url");
        String login_url = req.getParameter("login_url");
        // The new user's data and checker replace any set by an earlier user in the same session.
        session.setAttribute("UserData", userData);
        session.setAttribute("PermissionChecker", checker);
        //清除上一用户缓存的字段和操作权限检查器
        session.removeAttribute("FieldChecker");
        session.removeAttribute("OperationChecker");
        session.setAttribute("menu_url",
                             menu_url);
        session.setAttribute("login_url", login_url);
        // Stored as received, so these can be null when the profile is reloaded after a user
        // switch.
        session.setAttribute("jdid", jdid);
        Debug.out(new StringBuffer().append("menu_url: ").append(menu_url).toString());
        Debug.out(new StringBuffer().append("login_url: ").append(login_url).toString());
        Debug.out(new StringBuffer().append("jdid: ").append(jdid).toString());

        if (userData.getCaflag()) //若是证书登录
        {
            SecureManager se = CAManagerLocator.getBJCASecureManager();
            if (se == null)
            {
                return false;
            }
            // The server certificate from the CA secure manager is kept under "CA_SERVER_CERT" for
            // this session.
            session.setAttribute("CA_SERVER_CERT",
                                 se.getServerCert().getCert());

        }
        return true;
    }

    public void destroy()
    {
        filterConfig = null;
    }

    public FilterConfig getFilterConfig()
    {
        return filterConfig;
    }

    public void setFilterConfig(FilterConfig filterConfig)
    {
        this.filterConfig = filterConfig;
    }

}
