/*
 * Exception declared by the IEncoderService methods; each constructor passes the message, cause or
 * both to AbstractException.
 */
package com.dorvitro.dms.api.exception;

public class DmsEncodeException extends AbstractException {

  public DmsEncodeException(String msg) {
    super(msg);
  }

  public DmsEncodeException(Throwable cause) {
    super(cause);
  }

  public DmsEncodeException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
