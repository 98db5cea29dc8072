package com.dorvitro.dms.api.exception;

/**
 * Base of the service's exceptions. Unchecked, so callers may leave it undeclared.
 */
public abstract class AbstractException extends RuntimeException {

  public AbstractException(String msg) {
    super(msg);
  }

  public AbstractException(Throwable cause) {
    super(cause);
  }

  public AbstractException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
