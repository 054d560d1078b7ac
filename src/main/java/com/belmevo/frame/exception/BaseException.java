package com.belmevo.frame.exception;

/**
 * Abstract base exception of application.
 */

public abstract class BaseException extends Exception {

    /**
     * Nothing shown sets type to this value; setType has to be called for it.
     */
    public static final int TYPE_INVALID_TOKEN = 90001;
    protected int type = 0;
    protected String code = "0000";
    private Throwable originalException;
    /**
     * A separate copy of the message is kept so setMessage can change what getMessage returns
     * after construction.
     */
    private String message = "";

    /**
     * Constructor of BaseException.
     * @param message the exception message
     * @param originalException the original Exception
     */
    protected BaseException(String message, Throwable originalException) {
        super(message);
        this.message = message;
        this.originalException = originalException;
    }

    /**
     * Get the exception type.
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * Get the exception code.
     * @return code
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Get the exception message.
     * @return message
     */
    public String getMessage() {
        // Returns the field, not the Throwable message, so it reflects any later setMessage call.
        return message;
    }

    /**
     * Get the original exception.
     * @return the original exception
     */
    public Throwable getOriginalException() {
        return originalException;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOriginalException(Throwable originalException) {
        this.originalException = originalException;
    }

    public void setType(int type) {
        this.type = type;
    }
}
