/*
 * Session bean that runs a processor chosen by name. process loads the class, hands it the
 * parameter, calls it, logs the elapsed milliseconds and returns the result. The lifecycle
 * callbacks do nothing, and setSessionContext discards the container's context.
 */
package com.sellavex.common.app.ejb;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ProcessorParameter;
import com.sellavex.common.util.Debug;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class BaseEJB implements SessionBean {

    public void ejbCreate() {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void setSessionContext(SessionContext sc) {}

    public Object process(String actionClassName, ProcessorParameter data) throws
            RemoteException, SellavexException {
        try {
            long s = System.currentTimeMillis();

            // The named class must have a public no-argument constructor and be a CommonProcessor.
            // If it does not, loading, instantiation or the cast fails, and that failure becomes
            // the generic error below.
            CommonProcessor processor = (CommonProcessor) Class.forName(
                    actionClassName).newInstance();

            processor.setData(data);

            Object obj = processor.process();
            Debug.out("Processor spend time: " + (System.currentTimeMillis() - s));
            return obj;
        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException("系统错误，请与管理员联系");
        }
    }

    public SessionContext getEJB_Context() {
        return EJB_Context;
    }

    public void setEJB_Context(SessionContext EJB_Context) {
        this.EJB_Context = EJB_Context;
    }

    public SessionContext EJB_Context = null;

}
