/*
 * SellavexException subtype for password creation errors; getMessage returns its own stored copy
 * of the message.
 */
package com.sellavex.common.exceptions;

/**
 * 创建密码时的异常
 */
public class PasswordCreateException extends SellavexException{
    private String msg;
    public PasswordCreateException(String msg) {
        super(msg);
        this.msg=msg;
    }

    public String getMessage(){
        return msg;
    }
}
