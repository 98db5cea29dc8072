/*
 * Serializable value object that ICodeQueryService lookups return in lists, carrying twelve String
 * codes for a bar, a box and a bottle. Box and bottle each hold a scan and an input code, each in
 * plain and encrypted form. Bar holds its scan and input code with an encrypted counterpart of
 * each. Every field is a plain getter/setter pair with no validation, so a field stays null until
 * set.
 */
package com.dorvitro.dms.api.vo;

import java.io.Serializable;

/**
 * DMS提供给外围接口查询服务的VO对象
 */
public class BarcodeVo implements Serializable {
  /**
   * The bar's encrypted fields are named barEncryptCode and barEncryptInputCode, without the Scan
   * part the box and bottle fields carry, so map by these exact names.
   */
  private String barScanCode;
  private String barScanInputCode;
  private String barEncryptCode;
  private String barEncryptInputCode;
  /**
   * The box and bottle encrypted field names match the code parameters of the ICodeQueryService
   * selectBy lookups.
   */
  private String boxScanEncryptCode;
  private String boxInputEncryptCode;
  private String bottleScanEncryptCode;
  private String bottleInputEncryptCode;
  private String boxScanCode;
  private String boxInputCode;
  private String bottleScanCode;
  private String bottleInputCode;

  /**
   * Accessors follow a different order than the fields; each one only reads or writes its own
   * field.
   */
  public String getBoxScanEncryptCode() {
    return boxScanEncryptCode;
  }

  public void setBoxScanEncryptCode(String boxScanEncryptCode) {
    this.boxScanEncryptCode = boxScanEncryptCode;
  }

  public String getBoxInputEncryptCode() {
    return boxInputEncryptCode;
  }

  public void setBoxInputEncryptCode(String boxInputEncryptCode) {
    this.boxInputEncryptCode = boxInputEncryptCode;
  }

  public String getBottleScanEncryptCode() {
    return bottleScanEncryptCode;
  }

  public void setBottleScanEncryptCode(String bottleScanEncryptCode) {
    this.bottleScanEncryptCode = bottleScanEncryptCode;
  }

  public String getBottleInputEncryptCode() {
    return bottleInputEncryptCode;
  }

  public void setBottleInputEncryptCode(String bottleInputEncryptCode) {
    this.bottleInputEncryptCode = bottleInputEncryptCode;
  }

  public String getBarScanCode() {
    return barScanCode;
  }

  public void setBarScanCode(String barScanCode) {
    this.barScanCode = barScanCode;
  }

  public String getBarEncryptCode() {
    return barEncryptCode;
  }

  public void setBarEncryptCode(String barEncryptCode) {
    this.barEncryptCode = barEncryptCode;
  }

  public String getBoxScanCode() {
    return boxScanCode;
  }

  public void setBoxScanCode(String boxScanCode) {
    this.boxScanCode = boxScanCode;
  }

  public String getBoxInputCode() {
    return boxInputCode;
  }

  public void setBoxInputCode(String boxInputCode) {
    this.boxInputCode = boxInputCode;
  }

  public String getBottleScanCode() {
    return bottleScanCode;
  }

  public void setBottleScanCode(String bottleScanCode) {
    this.bottleScanCode = bottleScanCode;
  }

  public String getBottleInputCode() {
    return bottleInputCode;
  }

  public void setBottleInputCode(String bottleInputCode) {
    this.bottleInputCode = bottleInputCode;
  }

  public String getBarScanInputCode() {
    return barScanInputCode;
  }

  public void setBarScanInputCode(String barScanInputCode) {
    this.barScanInputCode = barScanInputCode;
  }

  public String getBarEncryptInputCode() {
    return barEncryptInputCode;
  }

  public void setBarEncryptInputCode(String barEncryptInputCode) {
    this.barEncryptInputCode = barEncryptInputCode;
  }
}
