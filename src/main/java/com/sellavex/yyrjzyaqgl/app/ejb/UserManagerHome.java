/*
 * Home interface through which clients create UserManager remote session objects.
 */
package com.sellavex.yyrjzyaqgl.app.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserManagerHome
    extends EJBHome {
  public UserManager create() throws java.rmi.RemoteException,
      CreateException;
}
