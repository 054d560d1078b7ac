/*
 * Serializable holder for a single message string, fixed at construction and read back through
 * getMsg.
 */
package com.sellavex.common.exceptions;

import java.io.Serializable;

/**
 * 随查询结果一起返回给页面的提示信息
 */
public class SellavexMessage implements Serializable {
    private String msg;

    public SellavexMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
