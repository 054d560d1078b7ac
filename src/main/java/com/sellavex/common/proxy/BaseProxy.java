/*
 * Routes data objects to server-side processors through one Base EJB, picking each processor's
 * name from a classpath properties table. getInstance builds a single shared object whose
 * constructor loads that table and then looks up the EJB home, and both are kept in static fields
 * that every operation reads. Each operation fills a ProcessorParameter with an ActionType plus
 * the data and user, creates a new Base from the home, and passes it the processor name and the
 * parameter. A SellavexException from the processor passes through unchanged, while any other
 * failure is printed and replaced by one carrying CodeConstants.MSG_ERROR.
 */
package com.sellavex.common.proxy;

import com.sellavex.common.app.ejb.Base;
import com.sellavex.common.app.ejb.BaseHome;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ActionType;
import com.sellavex.common.model.ProcessorParameter;
import com.sellavex.common.model.UserData;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.common.util.JNDINames;
import com.sellavex.common.util.ResourceLocator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * <p>Description: 提供用于和处理器交互的基础</p>
 */
public class BaseProxy {

    /**
     * Maps keys to processor class names; keys are either fully qualified data class names or
     * fixed keys such as BaseProxy.loadCodes, and the shown code writes it only in loadProperties.
     */
    private static Properties processorMap = new Properties();
    private static BaseProxy instance; //singleton models

    private final static String PROPERTY_FILE = "processor-map.properties";

    /**
     * Set by getService and used by every operation to create a new Base per call; being static,
     * it is shared by all users of the singleton.
     */
    private static BaseHome ejbHome; //EJB home interface

    /**
     * Both steps must succeed or no instance is created; a failure in either surfaces as a
     * SellavexException carrying MSG_ERROR.
     */
    private BaseProxy() throws SellavexException {
        loadProperties();
        getService();
    }

    protected void loadProperties() throws SellavexException {
        try {
            // A new table replaces any earlier one before loading, so a reload never mixes old and
            // new mappings.
            processorMap = new Properties();

            // If the resource is absent the stream is null and Properties.load throws
            // NullPointerException, which the catch below turns into a SellavexException;
            // otherwise try-with-resources closes the stream.
            try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(
                PROPERTY_FILE)) {
                processorMap.load(in);
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);

        }
    }

    protected BaseHome getService() throws SellavexException {

        try {
            // The home is found through ResourceLocator by JNDI name and expected class; a lookup
            // or cast failure becomes MSG_ERROR, and the constructor then fails with it.
            ejbHome = (BaseHome) ResourceLocator.getEjbHome(JNDINames.BASE_HOME_NAME,
                JNDINames.BASE_CLASS_NAME);
            return ejbHome;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);

        }
    }

    /**
     * Synchronized, so two threads starting at once build one instance and one lookup.
     */
    public static synchronized BaseProxy getInstance() throws SellavexException {

        if (instance == null) {
            instance = new BaseProxy();
        }
        return instance;
    }

    public ArrayList query(Object data, UserData userData) throws
        SellavexException {

        String processorClassName;
        ProcessorParameter param;
        try {
            // The key is the runtime class's fully qualified name, so a subclass needs its own
            // entry; a class with no entry yields null, which is passed on as the processor name,
            // and a null data argument throws NullPointerException, reported as MSG_ERROR.
            processorClassName = processorMap.getProperty(data.getClass().
                getName());
            param = new ProcessorParameter();
            param.actionType = ActionType.QUERY;
            param.data = data;
            param.userData = userData;

            Base ejb = ejbHome.create();
            // The processor's result must be an ArrayList; any other type fails the cast and is
            // reported as MSG_ERROR.
            return (ArrayList) ejb.process(processorClassName, param);

        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }

    public void delete(Object data, UserData userData) throws SellavexException {

        String processorClassName;
        ProcessorParameter param;
        try {
            String className;
            // For a list, the first element's class chooses the processor for the whole list and
            // the other elements are not checked; an empty list throws IndexOutOfBoundsException,
            // reported as MSG_ERROR.
            if (data instanceof ArrayList) {
                className = ( (ArrayList) data).get(0).getClass().getName();
            }
            else {
                className = data.getClass().getName();
            }
            processorClassName = processorMap.getProperty(className);
            param = new ProcessorParameter();
            param.actionType = ActionType.DELETE;
            param.data = data;
            param.userData = userData;

            Base ejb = ejbHome.create();
            ejb.process(processorClassName, param);

        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }

    public void modify(Object data, UserData userData) throws SellavexException {

        String processorClassName;
        ProcessorParameter param;
        try {
            // Unlike add and delete, a list is not unwrapped here, so an ArrayList argument is
            // looked up under the key java.util.ArrayList.
            processorClassName = processorMap.getProperty(data.getClass().
                getName());
            param = new ProcessorParameter();
            param.actionType = ActionType.MODIFY;
            param.data = data;
            param.userData = userData;

            Base ejb = ejbHome.create();
            ejb.process(processorClassName, param);

        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }

    public void add(Object data, UserData userData) throws SellavexException {

        String processorClassName;
        ProcessorParameter param;
        try {
            String className;
            // Same first-element rule as delete, with INSERT as the action.
            if (data instanceof ArrayList) {
                className = ( (ArrayList) data).get(0).getClass().getName();
            }
            else {
                className = data.getClass().getName();
            }
            processorClassName = processorMap.getProperty(className);
            param = new ProcessorParameter();
            param.actionType = ActionType.INSERT;
            param.data = data;
            param.userData = userData;

            Base ejb = ejbHome.create();
            ejb.process(processorClassName, param);

        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }

    public HashMap loadCodes() throws SellavexException {

        String processorClassName;
        ProcessorParameter param;
        try {
            // Uses a fixed key instead of a class name and sends only the LOADCODES action, with
            // no data or user; the result must be a HashMap.
            processorClassName = processorMap.getProperty("BaseProxy.loadCodes");
            param = new ProcessorParameter();
            param.actionType = ActionType.LOADCODES;

            Base ejb = ejbHome.create();
            return (HashMap) ejb.process(processorClassName, param);

        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }

    public HashMap loadCodesMap() throws SellavexException {

        String processorClassName;
        ProcessorParameter param;
        try {
            // Same as loadCodes but with its own key and the LOADCODESMAP action, so the two can
            // map to different processors.
            processorClassName = processorMap.getProperty("BaseProxy.loadCodesMap");
            param = new ProcessorParameter();
            param.actionType = ActionType.LOADCODESMAP;
            Base ejb = ejbHome.create();
            return (HashMap) ejb.process(processorClassName, param);
        } catch (SellavexException te) {
            throw te;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }
    
    /**
     * 获取数据
     * @param data Object
     * @param userData UserData
     * @throws SellavexException
     * @return Object
     */
    public Object getData(Object data, UserData userData) throws SellavexException {
        String processorClassName;
        ProcessorParameter param;
        try {
            processorClassName = processorMap.getProperty(data.getClass().getName());
            param = new ProcessorParameter();
            param.actionType = ActionType.GET;
            param.data = data;
            param.userData = userData;

            Base ejb = ejbHome.create();
            // Returned uncast, so the caller receives whatever type the processor produces, unlike
            // query's ArrayList.
            return ejb.process(processorClassName, param);

        } catch (SellavexException te) {
            throw te;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SellavexException(CodeConstants.MSG_ERROR);
        }
    }
}
