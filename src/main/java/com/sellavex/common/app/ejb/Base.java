/*
 * Remote EJB interface with one call, which runs a processor class named by the caller on a
 * ProcessorParameter.
 */
package com.sellavex.common.app.ejb;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ProcessorParameter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Base extends EJBObject {
	public Object process(String actionClassName,ProcessorParameter data) throws RemoteException, SellavexException ;
}
