/*
 * Stand-in for WebLogic's weblogic.servlet.security.ServletAuthentication (the application server
 * is not rebuilt): only the member the project calls. logout ends the container login of the
 * request through the Servlet API, which the stand-in server (Jetty) carries out.
 */
package weblogic.servlet.security;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class ServletAuthentication {

    public static void logout(HttpServletRequest request) {
        try {
            request.logout();
        }
        catch (ServletException ex) {
            ex.printStackTrace();
        }
    }
}
