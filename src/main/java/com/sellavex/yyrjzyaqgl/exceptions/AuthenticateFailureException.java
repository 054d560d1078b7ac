/*
 * Passes its message up to YYAQException, which keeps it for getMessage.
 */
package com.sellavex.yyrjzyaqgl.exceptions;

/**
 * 用于处理用户认证时出现的错误异常
 *
 */
public class AuthenticateFailureException extends YYAQException {


    public AuthenticateFailureException(String msg) {
        super(msg);
    }

}
