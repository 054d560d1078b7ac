/*
 * Carries a message for a duplicate key, passed to YYAQException.
 */
package com.sellavex.yyrjzyaqgl.exceptions;

/**
 * 用于记录运行时在进行添加删除时出现的主键重复违反约束异常,如在创建用户时有重复的用户编号
 *
 */
public class PKExistException extends YYAQException {


    public PKExistException(String msg) {
        super(msg);
    }

}
