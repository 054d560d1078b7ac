/*
 * Abstract base for processors. The caller first hands over the request parameters with setData
 * and then calls process. Subclasses implement process by switching on the request's action type
 * and returning a result.
 */
package com.sellavex.common.app.processor;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ProcessorParameter;

/**
 * 处理器基类：EJB为每次调用新建一个处理器，传入参数后调用process
 */
public abstract class CommonProcessor {

    /**
     * Set by setData before process runs and null until then.
     */
    protected ProcessorParameter data;

    public void setData(ProcessorParameter data) {
        this.data = data;
    }

    public abstract Object process() throws SellavexException;
}
