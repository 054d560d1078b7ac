/*
 * Runs a named processor class for remote callers. The class is loaded and instantiated, given the
 * caller's data, and asked to process, and its result is returned.
 */
package com.sellavex.yyrjzyaqgl.app.ejb;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.model.ProcessorParameter;
import com.sellavex.common.util.Debug;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class UserManagerEJB implements SessionBean {

  public void ejbCreate() {
  }

  public void ejbRemove() {
  }

  public void ejbActivate() {
  }

  public void ejbPassivate() {
  }

  public void setSessionContext(SessionContext sc) {
  }

  /**目标类名,处理逻辑,界面数据 return*/
  public Object process(String target, ProcessorParameter data) throws EJBException, YYAQException {
	  try {
		  long start = System.currentTimeMillis();
		  // The class is loaded through this class's loader without being initialized. asSubclass
		  // then rejects any class that is not a CommonProcessor with a ClassCastException, which
		  // ends in the generic YYAQException below.
		  Class processorClass = Class.forName(target, false, UserManagerEJB.class.getClassLoader())
				  .asSubclass(CommonProcessor.class);
		  // The class needs an accessible no-argument constructor.
		  CommonProcessor processor = (CommonProcessor) processorClass.newInstance();
		  processor.setData(data);
		  Object obj = processor.process();
	
		  Debug.out("Processor spend time: " + (System.currentTimeMillis() - start));
	
		  return obj;
	  }
	  catch (YYAQException ye) {
		  // Business exceptions pass through unchanged so that their messages reach the caller.
		  throw ye;
	  }
	  catch (Exception e) {
		  e.printStackTrace();
		  throw new YYAQException("系统错误，请与管理员联系");
	  }
  }
}
