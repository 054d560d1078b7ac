/*
 * Checked exception whose getMessage returns the stored message, which stays null after the
 * no-argument constructor. BaseEJB.process rethrows it unchanged.
 */
package com.sellavex.common.exceptions;

import java.io.Serializable;

public class SellavexException extends Exception implements Serializable
{
    private String msg;

    public SellavexException(String msg)
    {
        super(msg);
        this.msg = msg;
    }

    public SellavexException() {
    }

    public String getMessage()
    {
        return msg;
    }
}
