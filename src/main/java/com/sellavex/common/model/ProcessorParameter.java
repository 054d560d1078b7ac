/*
 * Serializable carrier passed to BaseEJB.process. It bundles the calling user, an action code and
 * a payload of any type. The fields are public and are also reachable through getters and setters.
 * actionType starts at 0, the value ActionType names INSERT.
 */
package com.sellavex.common.model;

import java.io.Serializable;

/**
 * <p>Description:
 * 		定义Processor的数据传递对象。
 * </p>
 */

public class ProcessorParameter implements Serializable
{
	 /**
	   * Eject Flow传入传出的用户数据
	   */
	  public UserData userData;

	  /**
	   * 数据操作类型
	   */
	  public int actionType;

	  /**
	   * 需要传递的实体对象或数据
	   */
	  public Object data;

	  /**
	   * 缺省构造方法
	   */
	  public ProcessorParameter()
	  {}

	  public UserData getUserData() {
	    return userData;
	  }

	  public void setUserData(UserData aUserData) {
	    userData = aUserData;
	  }

	  public int getActionType() {
	    return actionType;
	  }

	  public Object getData() {
	    return data;
	  }

	  public void setData(Object data) {
	    this.data = data;
	  }

	  public void setActionType(int actionType) {
	    this.actionType = actionType;
	  }

}
