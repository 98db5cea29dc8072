/*
 * Contract for encrypting and decoding DMS codes, one code at a time or as a list returning a
 * HashMap; all four methods may throw DmsEncodeException.
 */
package com.dorvitro.dms.api.rpc;

import com.dorvitro.dms.api.exception.DmsEncodeException;

import java.util.HashMap;
import java.util.List;

/**
 * 加密DMS码的服务接口
 */
public interface IEncoderService {

  String getEncryptCode(String code) throws DmsEncodeException;

  String getDecodeStr(String code) throws DmsEncodeException;

  HashMap<String, String> listEncryptCode(List<String> codes) throws DmsEncodeException;

  HashMap<String, String> listDecodeStr(List<String> codes) throws DmsEncodeException;
}
