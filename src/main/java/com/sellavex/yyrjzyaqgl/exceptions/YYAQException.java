/*
 * Base exception of the module. It stores its own copy of the message, and getMessage returns that
 * copy rather than the superclass's.
 */
package com.sellavex.yyrjzyaqgl.exceptions;

import com.sellavex.common.exceptions.SellavexException;

/**
 * 应用安全管理模块发生内部异常
 *
 */
public class YYAQException extends SellavexException {
    public static final String MSG_ERROR = "系统错误，请与管理员联系";

    private String msg;

    public YYAQException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public YYAQException() {
    }

    /**
     * Returns null after the no-argument constructor, because msg is never set.
     */
    public String getMessage() {
        return this.msg;
    }
}
