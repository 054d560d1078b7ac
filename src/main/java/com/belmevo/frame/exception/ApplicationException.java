/*
 * Checked exception built on BaseException, created with a message and, optionally, the exception
 * it wraps.
 */
package com.belmevo.frame.exception;

/**
 * Application exception.
 */

public class ApplicationException extends BaseException {

  public ApplicationException(String message) {
    super(message, null);
  }
  public ApplicationException(String message, Throwable originalException) {
    super(message, originalException);
  }
}
