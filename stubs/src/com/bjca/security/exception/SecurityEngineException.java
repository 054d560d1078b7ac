/*
 * Stand-in for the BJCA security middleware's exception of the same name (vendor software over a
 * signing device): a failure of the security engine.
 */
package com.bjca.security.exception;

public class SecurityEngineException extends Exception {
    public SecurityEngineException(String msg) {
        super(msg);
    }
}
