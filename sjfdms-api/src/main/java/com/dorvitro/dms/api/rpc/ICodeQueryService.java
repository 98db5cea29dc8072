package com.dorvitro.dms.api.rpc;

import com.dorvitro.dms.api.vo.BarcodeVo;

import java.util.List;

/**
 * 提供给外围系统的接口服务，主要用于码的查询等轻量级服务
 */
public interface ICodeQueryService {
  /**
   * 根据extBarCode条码，ownerCode货主码，返回扫描码为extBarCode的条码数据
   *
   * @param extBarCode 扫描码
   * @param ownerCode  货主码
   * @return BarcodeVo 列表
   */
  List<BarcodeVo> selectByBarcode(String extBarCode, String ownerCode);

  /**
   * 根据bottleEncryptCode加密码，ownerCode货主码，返回瓶子加密码为bottleEncryptCode的瓶子对应条码的数据
   *
   * @param bottleEncryptCode 瓶子加密码
   * @param ownerCode         货主码
   * @return BarcodeVo 列表
   */
  List<BarcodeVo> selectByBottleEncryptCode(String bottleEncryptCode, String ownerCode);

  /**
   * 根据boxEncryptCode加密码，ownerCode货主码，返回箱子加密码为boxEncryptCode的箱子对应条码的数据
   *
   * @param boxEncryptCode 箱子加密码
   * @param ownerCode      货主码
   * @return BarcodeVo 列表
   */
  List<BarcodeVo> selectByBoxEncryptCode(String boxEncryptCode, String ownerCode);

  /**
   * 根据bottleInputEncryptCode 上架码，ownerCode货主码，返回瓶子上架码为bottleInputEncryptCode的瓶子对应条码的数据
   *
   * @param bottleInputEncryptCode 瓶子加密上架码
   * @param ownerCode              货主码
   * @return BarcodeVo 列表
   */
  List<BarcodeVo> selectByBottleInputEncryptCode(String bottleInputEncryptCode, String ownerCode);

  /**
   * 根据boxInputEncryptCode 上架码，ownerCode货主码，返回箱子上架码为boxInputEncryptCode的箱子对应条码的数据
   *
   * @param boxInputEncryptCode 箱子加密上架码
   * @param ownerCode           货主码
   * @return BarcodeVo 列表
   */
  List<BarcodeVo> selectByBoxInputEncryptCode(String boxInputEncryptCode, String ownerCode);
}
