/*
 * Stand-in for the BJCA security middleware's exception of the same name (vendor software over a
 * signing device): a signature that could not be checked.
 */
package com.bjca.security.exception;

public class VerifyException extends Exception {
    public VerifyException(String msg) {
        super(msg);
    }
}
