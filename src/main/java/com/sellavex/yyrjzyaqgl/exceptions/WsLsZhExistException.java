/*
 * Passes its message to YYAQException, which returns it from getMessage.
 */
package com.sellavex.yyrjzyaqgl.exceptions;

/**
 * 用于处理网上登记在创建账户的时候,系统生成的账号与现存账户号冲突
 */
public class WsLsZhExistException extends YYAQException {

    public WsLsZhExistException(String msg) {
        super(msg);
    }


}
