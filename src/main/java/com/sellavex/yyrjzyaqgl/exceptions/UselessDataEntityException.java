/*
 * Built without a message, so the inherited getMessage returns null.
 */
package com.sellavex.yyrjzyaqgl.exceptions;

/**
 * 用于在执行 getEntity 方法时无相应的数据时抛出的异常
 *
 */
public class UselessDataEntityException extends YYAQException {
    public UselessDataEntityException() {
    }
}
