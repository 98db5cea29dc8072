/*
 * Answers whether a scanned code exists in the barcode pool. The raw code is first encrypted
 * through IEncoderService, then checked with one of three mapper existence queries. Any failure,
 * including a failed encryption, is logged and reported as false, so callers cannot tell an error
 * apart from a code that was not found.
 */
package com.dorvitro.dms.api.service.impl;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.alibaba.dubbo.config.annotation.Service;
import com.dorvitro.dms.api.dao.TbBarcodePoolMapper;
import com.dorvitro.dms.api.rpc.ICodeCheckService;
import com.dorvitro.dms.api.rpc.IEncoderService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@Service(version = "1.0.0")
public class CodeCheckServiceImpl implements ICodeCheckService {

    static Logger LOG = LoggerFactory.getLogger(CodeCheckServiceImpl.class);

    @Autowired
    private TbBarcodePoolMapper tbBarcodePoolMapper;
    @Autowired
    private IEncoderService iEncoderService;


    /**
     * Returns true only when the encrypted form of the code is found in the table chosen by the
     * code's text.
     */
    public boolean isBoxCodeExist(String boxCode) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("查询条码param={}", boxCode);
        }
        try {
            boolean flag = false;
            // A null or empty code returns false here, before reaching the encoder, which would
            // otherwise throw on it.
            if (!StringUtils.isNotEmpty(boxCode)) {
                return false;
            }
            String encode = iEncoderService.getEncryptCode(boxCode);
            // the code's prefix decides whether it is a box, bottle or bar code
            if(boxCode.indexOf("HTTPS://B")!=-1){
                flag = tbBarcodePoolMapper.isBoxExist(encode);
            }else if(boxCode.indexOf("HTTPS://AAX1")!=-1){
                flag = tbBarcodePoolMapper.isBottleExist(encode);
            }else{
                flag = tbBarcodePoolMapper.isBarExist(encode);
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
