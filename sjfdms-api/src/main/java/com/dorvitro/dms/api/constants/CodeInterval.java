/*
 * Mutable holder for a Long start and end plus an Integer intervalLenth, with a toString that
 * joins all three into one key string.
 */
package com.dorvitro.dms.api.constants;

public class CodeInterval {
  private Long startInterval;
  private Long endInterval;
  /**
   * Defaults to 10; the constructor leaves it unchanged, so only the setter alters it.
   */
  private Integer intervalLenth = 10;

  public CodeInterval(Long startInterval, Long endInterval) {
    this.startInterval = startInterval;
    this.endInterval = endInterval;
  }

  public Long getStartInterval() {
    return startInterval;
  }

  public void setStartInterval(Long startInterval) {
    this.startInterval = startInterval;
  }

  public Long getEndInterval() {
    return endInterval;
  }

  public Integer getIntervalLenth() {
    return intervalLenth;
  }

  public void setIntervalLenth(Integer intervalLenth) {
    this.intervalLenth = intervalLenth;
  }

  public void setEndInterval(Long endInterval) {
    this.endInterval = endInterval;
  }

  @Override
  public String toString() {
    // Start 100 and end 200 give "100_200_10"; a null start, end or intervalLenth throws
    // NullPointerException here.
    return startInterval.toString().concat("_").concat(endInterval.toString()).concat("_").concat(intervalLenth.toString());
  }

}
