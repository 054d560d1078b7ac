/*
 * Home interface whose create call returns an InitEJB remote object.
 */
package com.sellavex.common.app.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface InitEJBHome extends EJBHome {
    public InitEJB create() throws CreateException,
            RemoteException;
}
