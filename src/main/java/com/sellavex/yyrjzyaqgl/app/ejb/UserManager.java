package com.sellavex.yyrjzyaqgl.app.ejb;

import com.sellavex.common.model.ProcessorParameter;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

//用户管理的接口。
public interface UserManager
    extends EJBObject {
  /*
       @param target  目标类的全名
       @param  data 为要传递给目标类的业务数据，包括用户类型,...
       @return 需要初始化的界面数据
   */
  public Object process(String target,
                        ProcessorParameter data) throws YYAQException, java.rmi.RemoteException;
}
