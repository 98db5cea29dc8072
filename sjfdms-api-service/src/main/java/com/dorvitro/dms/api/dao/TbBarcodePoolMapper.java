/*
 * Declares lookups on the barcode pool table for box, bottle and bar codes, while BaseMapper
 * supplies generic CRUD for TbBarcodePool.
 */
package com.dorvitro.dms.api.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.dorvitro.dms.api.entity.TbBarcodePool;
import com.dorvitro.dms.api.vo.BarcodeVo;

import java.util.List;

/**
 * <p>
 * 对码表：箱码，瓶码，条码 保存 查询等相关操作  Mapper 接口
 * </p>
 */
public interface TbBarcodePoolMapper extends BaseMapper<TbBarcodePool> {
    /**
     * Each check takes a code that is already encrypted: CodeCheckServiceImpl passes the output of
     * getEncryptCode, never the raw scanned text.
     */
    boolean isBoxExist(String encryptCode);
    boolean isBottleExist(String encryptCode);
    boolean isBarExist(String encryptCode);

    /**
     * Lookups return lists, so any number of matching rows, including none, can come back.
     */
    List<BarcodeVo> selectByBarEncryptCode(String scanCode);
    List<BarcodeVo> selectByBottleEncryptCode(String bottleCode);
    List<BarcodeVo> selectByBoxEncryptCode(String boxCode);
    List<BarcodeVo> selectByBottleInputEncryptCode(String bottleCode);
    List<BarcodeVo> selectByBoxInputEncryptCode(String boxCode);
}
