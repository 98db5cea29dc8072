/*
 * Encrypts and decrypts code strings with the EncoderUtil singleton, using a key read from the
 * Spring Environment. Single and batch variants exist, and each batch is limited to MAX_SIZE
 * entries. Empty input, a missing key and any failure inside EncoderUtil are all raised as
 * DmsEncodeException, with the cause attached when there is one. CodeCheckServiceImpl relies on
 * getEncryptCode before it queries the barcode pool.
 */
package com.dorvitro.dms.api.service.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.dorvitro.dms.api.common.util.EncoderUtil;
import com.dorvitro.dms.api.exception.DmsEncodeException;
import com.dorvitro.dms.api.rpc.IEncoderService;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.util.StringUtils;

@Service(version = "1.0.0")
public class EncoderServiceImpl implements IEncoderService {

	@Autowired
	private Environment environment;
	static Logger LOG = LoggerFactory.getLogger(EncoderServiceImpl.class);

	/**
	 * Upper bound on list sizes for the batch methods: a list of 100 is accepted, while a list of
	 * 101 is rejected before any encoding.
	 */
	private static final int MAX_SIZE = 100;

	@Override
	public String getEncryptCode(String orgStr) throws DmsEncodeException {
		// Null and "" are rejected with an exception rather than returning null, so callers never
		// receive an empty result.
		if (null != orgStr && !"".equals(orgStr)) {
			// The key is looked up on every call instead of being cached in a field.
			String secretKey = environment.getProperty("sjf.sjf_dms_secret_key");

            // Spring's isEmpty treats both a null key and "" as missing.
            if (StringUtils.isEmpty(secretKey)) {
    			throw new DmsEncodeException("没有找到加密的key---->" + secretKey);
    		}
    		// str stays null unless encodeStr returns, so in the error log below it is always
    		// null.
    		String str = null;
    		try {
    			str = EncoderUtil.getInstance().encodeStr(orgStr, secretKey);
    			return str;
    		} catch (Exception e) {
    			e.printStackTrace();
    			LOG.error("加密异常orgStr={},str={}", orgStr, str, e);
    			throw new DmsEncodeException("加密异常(" + orgStr + ")", e);

    		}
		} else {
			throw new DmsEncodeException("加密异常,加密码不能为空(" + orgStr + ")");
		}

	}

	@Override
	public String getDecodeStr(String encryptStr) throws DmsEncodeException {
		// Mirrors getEncryptCode, using the same key property and the same rules for empty input
		// and a missing key.
		if (null != encryptStr && !"".equals(encryptStr)) {
			String secretKey = environment.getProperty("sjf.sjf_dms_secret_key");

			if (StringUtils.isEmpty(secretKey)) {
    			throw new DmsEncodeException("没有找到加密的key---->" + secretKey);
    		}
    		String str = null;
    		try {
    			str = EncoderUtil.getInstance().decodeStr(encryptStr, secretKey);
    			return str;
    		} catch (Exception e) {
    			e.printStackTrace();
    			LOG.error("解密异常encryptStr={},str={}", encryptStr, str, e);
    			throw new DmsEncodeException("解密异常(" + encryptStr + ")", e);

    		}
		} else {
			throw new DmsEncodeException("解密异常,解密码不能为空(" + encryptStr + ")");
		}
	}

	/**
	 * Maps each original string to its encrypted form. Equal entries in the list share one HashMap
	 * key, so ["a","a"] yields a map of size 1.
	 */
	public HashMap<String, String> listEncryptCode(List<String> orgStrs) throws DmsEncodeException {
		if (null != orgStrs && orgStrs.size() >= 1) {
			if (orgStrs.size() > MAX_SIZE) {

				throw new DmsEncodeException("加密异常,加密码list size不能大于(" + MAX_SIZE + ") orgStrs size(" + orgStrs.size() + ")");

			}
			String secretKey = environment.getProperty("sjf.sjf_dms_secret_key");

			if (StringUtils.isEmpty(secretKey)) {
    			throw new DmsEncodeException("没有找到加密的key---->" + secretKey);
    		}
    		HashMap<String, String> map = new HashMap<>();
    		try {
    			// A single failing entry aborts the whole batch, and no partial map is returned.
    			for (String str : orgStrs) {
    				map.put(str, EncoderUtil.getInstance().encodeStr(str, secretKey));
    			}
    			return map;
    		} catch (Exception e) {
    			e.printStackTrace();
    			LOG.error("加密异常list size", orgStrs.size(), e);
    			throw new DmsEncodeException("加密异常list size(" + orgStrs.size() + ")", e);

    		}

		} else {
			throw new DmsEncodeException("加密异常,加密码不能为空(" + orgStrs + ")");
		}
	}

	/**
	 * Maps each encrypted string to its decoded text, under the same size limit of 1 to 100
	 * entries and the same all-or-nothing failure rule as listEncryptCode.
	 */
	public HashMap<String, String> listDecodeStr(List<String> encryptStrs) throws DmsEncodeException {
		if (null != encryptStrs && encryptStrs.size() >= 1) {
			if (encryptStrs.size() > MAX_SIZE) {

				throw new DmsEncodeException("解密异常,解密码list size不能大于(" + MAX_SIZE + ") orgStrs size(" + encryptStrs.size() + ")");

			}
			String secretKey = environment.getProperty("sjf.sjf_dms_secret_key");

			if (StringUtils.isEmpty(secretKey)) {
    			throw new DmsEncodeException("没有找到加密的key---->" + secretKey);
    		}
    		HashMap<String, String> map = new HashMap<>();
    		try {
    			for (String str : encryptStrs) {
    				map.put(str, EncoderUtil.getInstance().decodeStr(str, secretKey));
    			}
    			return map;
    		} catch (Exception e) {
    			e.printStackTrace();
    			LOG.error("解密异常list size", encryptStrs.size(), e);
    			throw new DmsEncodeException("解密异常list size(" + encryptStrs.size() + ")", e);

    		}

		} else {
			throw new DmsEncodeException("解密异常,解密码不能为空(" + encryptStrs + ")");
		}
	}

	public static void main(String[] args) {
		EncoderServiceImpl encoderService = new EncoderServiceImpl();
		System.out.println("EncoderServiceImpl.main" + encoderService.getDecodeStr("HTTPS://AAX1.CN/ELEF8BLWRUS7AJVEPPAD"));
	}
}
