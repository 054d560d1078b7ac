/*
 * Remote interface that adds no methods of its own to EJBObject.
 */
package com.sellavex.common.app.ejb;

import javax.ejb.EJBObject;

public interface InitEJB extends EJBObject {
}
