/*
 * Returns the user to the main menu. It walks every action mapping in the module, removes each
 * mapping's form attribute from the session, and redirects to the session's "menu_url". It
 * overrides perform, so BaseAction's dispatch, logging and token handling don't run here.
 */
package com.sellavex.common.web.action;

import com.sellavex.common.util.Debug;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMappings;

public class MainMenuAction extends BaseAction {

  public MainMenuAction() {
    super();
  }

  public ActionForward perform(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws
      IOException, ServletException {

      HttpSession session = request.getSession( false );
      Debug.out("mainMenuAction: remoteuser: " + request.getRemoteUser() );

      ActionMappings mappings = mapping.getMappings();
      String[] paths = mappings.findMappings();
      for( int i=0; i < paths.length; i ++ ){
                ActionMapping formmapping = mappings.findMapping( paths[i] );
                if( formmapping.getAttribute() == null ) continue; // a mapping without a form keeps nothing in the session
                // This check only logs which forms were present; the removal below runs for every
                // mapping with an attribute either way.
                if( session.getAttribute( formmapping.getAttribute() ) != null ){
                        Debug.out("MainMenu remove form: " + formmapping.getAttribute() );
                }
                // a mainMenuAction indicate this user has finished his work, so all data should be remove from the session.
                session.removeAttribute( formmapping.getAttribute() );
      }

      String menuUrl = (String)session.getAttribute( "menu_url" );

      Debug.out("mainMenuAction: menu_url: " + menuUrl );
      // encodeRedirectURL adds the session id to the URL when the container needs it to track the
      // session.
      response.sendRedirect( response.encodeRedirectURL( menuUrl ) );

      return null;
  }

}
