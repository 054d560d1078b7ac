/*
 * Home interface whose create call returns a Base remote object.
 */
package com.sellavex.common.app.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BaseHome extends EJBHome {
	public Base create() throws RemoteException, CreateException ;
}
