package com.dorvitro.dms.api.constants;

public class Constants {

  /**
   * The number range a code type counts in.
   */
  public enum IntervalType {
    DEFAULT(new CodeInterval(1000L, 9999L));

    private final CodeInterval codeInterval;

    IntervalType(CodeInterval codeInterval) {
      this.codeInterval = codeInterval;
    }

    public CodeInterval getCodeInterval() {
      return codeInterval;
    }
  }

  /**
   * A kind of generated code: its letter code and the range its counter starts in.
   */
  public enum CodeType {
    P("P", IntervalType.DEFAULT);

    private final String code;
    private final IntervalType intervalType;

    CodeType(String code, IntervalType intervalType) {
      this.code = code;
      this.intervalType = intervalType;
    }

    public String getCode() {
      return code;
    }

    public IntervalType getIntervalType() {
      return intervalType;
    }

    /**
     * The field of this type's counter in the redis hash, e.g. "P_1000_9999_10".
     */
    public byte[] formatMarkByte() {
      return code.concat("_").concat(intervalType.getCodeInterval().toString()).getBytes();
    }
  }
}
