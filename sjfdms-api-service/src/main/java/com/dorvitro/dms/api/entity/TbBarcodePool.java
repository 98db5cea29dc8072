/*
 * Maps one row of tb_barcode_pool through MyBatis-Plus. A row holds a bar code and its box and
 * bottle codes, each in scan and input form, and every one is stored as an encrypted string; the
 * class has only setters, so code here builds rows and hands them to the mapper.
 */
package com.dorvitro.dms.api.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

/**
 * 码表：一行为一个条码，及其对应的箱码、瓶码，均为加密码
 */
@TableName("tb_barcode_pool")
public class TbBarcodePool {
    /**
     * IdType.AUTO leaves the id to the database's auto-increment, so no method here sets it.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * Each column takes the encoder service's output for one plain code, never the plain code
     * itself, because lookups match on the encrypted value.
     */
    private String barEncryptCode;
    private String barEncryptInputCode;
    private String boxScanEncryptCode;
    private String boxInputEncryptCode;
    private String bottleScanEncryptCode;
    private String bottleInputEncryptCode;

    public void setBarEncryptCode(String barEncryptCode) {
        this.barEncryptCode = barEncryptCode;
    }

    public void setBarEncryptInputCode(String barEncryptInputCode) {
        this.barEncryptInputCode = barEncryptInputCode;
    }

    public void setBoxScanEncryptCode(String boxScanEncryptCode) {
        this.boxScanEncryptCode = boxScanEncryptCode;
    }

    public void setBoxInputEncryptCode(String boxInputEncryptCode) {
        this.boxInputEncryptCode = boxInputEncryptCode;
    }

    public void setBottleScanEncryptCode(String bottleScanEncryptCode) {
        this.bottleScanEncryptCode = bottleScanEncryptCode;
    }

    public void setBottleInputEncryptCode(String bottleInputEncryptCode) {
        this.bottleInputEncryptCode = bottleInputEncryptCode;
    }
}
