/*
 * Exception built on BaseException, carrying a message and, optionally, the cause.
 */
package com.belmevo.frame.exception;

/**
 * System exception.
 */

public class SystemException extends BaseException {

  public SystemException(String message, Throwable originalException) {
    super(message, originalException);
  }
  public SystemException(String message) {
    super(message, null);
    System.err.println(message);
  }
  /**
   * Keeps only the message of e. The e object itself is not stored as the original exception, and
   * a null e throws NullPointerException.
   */
  public SystemException(Throwable e) {
    super(e.getMessage(),null);
  }
}
