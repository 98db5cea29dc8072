/*
 * Looks up barcode-pool rows by one of five encrypted codes and fills in their plain-text fields
 * before returning them. Each public method encrypts the caller's code through the encoder service
 * and passes the result to the matching mapper query. It then walks the returned rows, calling
 * getDecodeStr on the encrypted columns that the decode flag selects and storing the results in
 * the row's plain fields. The injected encoder and mapper are the only state the methods share,
 * and the encoder needs its secret key configured before any call can succeed. Exceptions raised
 * inside each method's try block are printed, and the list as it stands at that moment is returned
 * instead of an error.
 */
package com.dorvitro.dms.api.service.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.dorvitro.dms.api.dao.TbBarcodePoolMapper;
import com.dorvitro.dms.api.rpc.ICodeQueryService;
import com.dorvitro.dms.api.rpc.IEncoderService;
import com.dorvitro.dms.api.vo.BarcodeVo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Published as a Dubbo service under version 1.0.0, so a consumer must reference that same version
 * to reach this implementation.
 */
@Service(version = "1.0.0")
public class CodeQueryServiceImpl implements ICodeQueryService {
    /**
     * One static logger for the class, used for the guarded debug lines and for the info line in
     * selectByBarcode.
     */
    static Logger LOG = LoggerFactory.getLogger(CodeQueryServiceImpl.class);

    /**
     * Handles both the encryption of the incoming code and the decoding of every encrypted column,
     * so a missing secret key makes every method here return an empty list.
     */
    @Autowired
    private IEncoderService iEncoderService;

    /**
     * Its queries match on encrypted columns, so they are only ever given the output of
     * getEncryptCode.
     */
    @Autowired
    private TbBarcodePoolMapper tbBarcodePoolMapper;

    /**
     * Finds rows by the encrypted bar code. A decode of null, empty or any value but "1" fills
     * only the two bar fields. "1" also decodes the bottle and box scan and input codes.
     */
    public List<BarcodeVo> selectByBarcode(String barScanCode, String decode) {
        // The guard skips building the debug message when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("查询条码param:code={},decode={}", barScanCode, decode);
        }
        // If encryption or the query throws, this empty list is what comes back.
        List<BarcodeVo> barcodeVos = new ArrayList<>();
        try {
            // A null or empty code makes getEncryptCode throw before any query runs, so bad input
            // and a code with no rows both come back as an empty list.
            String encode = iEncoderService.getEncryptCode(barScanCode);
            // Logged at info level on every call, unlike the debug line above, so both the plain
            // and the encrypted form reach the log.
            LOG.info("查询条码orgstr={},encodestr={}", barScanCode, encode);
            barcodeVos = tbBarcodePoolMapper.selectByBarEncryptCode(encode);
            // Null and empty decode take a branch whose body is the same as the final else branch,
            // so only "1" behaves differently.
            if (null == decode || "".equals(decode)) {
                for (BarcodeVo vo : barcodeVos) {
                    // The bar scan code is the caller's own input, not decoded from the row.
                    vo.setBarScanCode(barScanCode);
                    vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                }
            } else {
                // decode is compared to "1" exactly, so "01" or " 1" take the bar-only branch.
                if (decode.equals("1")) {
                    // Example: three rows where the second lacks a box input code. Row one is
                    // fully decoded. Row two gets its bottle scan and bottle input codes, then
                    // stops at the box input. Row three keeps only what the mapper set.
                    for (BarcodeVo vo : barcodeVos) {
                        // getDecodeStr throws on a null or empty field, so one row lacking any of
                        // these six codes ends decoding for the whole list.
                        vo.setBottleScanCode(iEncoderService.getDecodeStr(vo.getBottleScanEncryptCode()));
                        vo.setBottleInputCode(iEncoderService.getDecodeStr(vo.getBottleInputEncryptCode()));
                        vo.setBoxInputCode(iEncoderService.getDecodeStr(vo.getBoxInputEncryptCode()));
                        vo.setBoxScanCode(iEncoderService.getDecodeStr(vo.getBoxScanEncryptCode()));
                        // Even in full decoding, the bar scan code is copied from the input rather
                        // than decoded from the row.
                        vo.setBarScanCode(barScanCode);
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }

                } else {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBarScanCode(barScanCode);
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                }
            }

        } catch (Exception e) {
            // Any failure stops the loop. The rows fetched so far are still returned, and later
            // rows are left undecoded.
            e.printStackTrace();
        }
        // The list the mapper gave, with each row decoded up to the point where any failure
        // stopped the loop.
        return barcodeVos;
    }

    /**
     * Same flow as selectByBarcode, but the lookup is by the encrypted bottle code. The bar scan
     * code is decoded from the row instead of being copied from the input.
     */
    public List<BarcodeVo> selectByBottleEncryptCode(String bottleCode, String decode) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("查询条码param:code={},decode={}", bottleCode, decode);
        }
        List<BarcodeVo> barcodeVos = new ArrayList<>();
        try {
            // Encrypted with the same key as in selectByBarcode, so a row matches only if its
            // stored bottle column was encrypted with that key as well.
            String encode = iEncoderService.getEncryptCode(bottleCode);
            barcodeVos = tbBarcodePoolMapper.selectByBottleEncryptCode(encode);
            if (null == decode || "".equals(decode)) {
                for (BarcodeVo vo : barcodeVos) {
                    // Here the bar scan code comes from the row, so a row with a null or empty bar
                    // encrypted code throws and halts decoding for it and every later row.
                    vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                    vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                }
            } else {
                // As in selectByBarcode, only the exact string "1" selects full decoding.
                if (decode.equals("1")) {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBottleScanCode(iEncoderService.getDecodeStr(vo.getBottleScanEncryptCode()));
                        vo.setBottleInputCode(iEncoderService.getDecodeStr(vo.getBottleInputEncryptCode()));
                        vo.setBoxInputCode(iEncoderService.getDecodeStr(vo.getBoxInputEncryptCode()));
                        vo.setBoxScanCode(iEncoderService.getDecodeStr(vo.getBoxScanEncryptCode()));
                        // Unlike selectByBarcode, this value is decoded from the row, because the
                        // caller supplied a bottle code rather than a bar code.
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                } else {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                }
            }

        } catch (Exception e) {
            // Encryption, query and decode failures all end here. The caller sees no error, only
            // the list as far as it got.
            e.printStackTrace();
        }
        return barcodeVos;
    }

    /**
     * Same decoding rules as selectByBottleEncryptCode, keyed by the encrypted box code.
     */
    public List<BarcodeVo> selectByBoxEncryptCode(String boxCode, String decode) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("查询条码param:code={},decode={}", boxCode, decode);
        }
        List<BarcodeVo> barcodeVos = new ArrayList<>();
        try {
            String encode = iEncoderService.getEncryptCode(boxCode);
            // Each row the box query returns is decoded in turn, so one failing row cuts off the
            // rest of the box's rows.
            barcodeVos = tbBarcodePoolMapper.selectByBoxEncryptCode(encode);
            if (null == decode || "".equals(decode)) {
                for (BarcodeVo vo : barcodeVos) {
                    vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                    vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                }
            } else {
                // Any other non-empty decode value falls to the else branch and fills only the two
                // bar fields.
                if (decode.equals("1")) {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBottleScanCode(iEncoderService.getDecodeStr(vo.getBottleScanEncryptCode()));
                        vo.setBottleInputCode(iEncoderService.getDecodeStr(vo.getBottleInputEncryptCode()));
                        vo.setBoxInputCode(iEncoderService.getDecodeStr(vo.getBoxInputEncryptCode()));
                        vo.setBoxScanCode(iEncoderService.getDecodeStr(vo.getBoxScanEncryptCode()));
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        // The bar input code is set last, so a failure on any earlier field leaves
                        // it unset for that row.
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                } else {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return barcodeVos;
    }

    /**
     * Keyed by the encrypted bottle input code. Decoding and error handling match the other
     * lookups.
     */
    public List<BarcodeVo> selectByBottleInputEncryptCode(String bottleCode, String decode) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("查询条码param:code={},decode={}", bottleCode, decode);
        }
        List<BarcodeVo> barcodeVos = new ArrayList<>();
        try {
            String encode = iEncoderService.getEncryptCode(bottleCode);
            // The encrypted value goes to the input-code query rather than
            // selectByBottleEncryptCode, so the same text can return different rows from the two
            // methods.
            barcodeVos = tbBarcodePoolMapper.selectByBottleInputEncryptCode(encode);
            if (null == decode || "".equals(decode)) {
                for (BarcodeVo vo : barcodeVos) {
                    vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                    vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                }
            } else {
                // The full branch runs six decodes per row, so it fails on more rows than the
                // bar-only branch when columns are empty.
                if (decode.equals("1")) {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBottleScanCode(iEncoderService.getDecodeStr(vo.getBottleScanEncryptCode()));
                        vo.setBottleInputCode(iEncoderService.getDecodeStr(vo.getBottleInputEncryptCode()));
                        vo.setBoxInputCode(iEncoderService.getDecodeStr(vo.getBoxInputEncryptCode()));
                        vo.setBoxScanCode(iEncoderService.getDecodeStr(vo.getBoxScanEncryptCode()));
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                } else {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty list here can mean no match, an empty input, a missing key or a query failure.
        return barcodeVos;
    }

    /**
     * Keyed by the encrypted box input code. Decoding and error handling match the other lookups.
     */
    public List<BarcodeVo> selectByBoxInputEncryptCode(String boxCode, String decode) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("查询条码param:code={},decode={}", boxCode, decode);
        }
        List<BarcodeVo> barcodeVos = new ArrayList<>();
        try {
            String encode = iEncoderService.getEncryptCode(boxCode);
            // Matches the box input column rather than the box scan column that
            // selectByBoxEncryptCode uses.
            barcodeVos = tbBarcodePoolMapper.selectByBoxInputEncryptCode(encode);
            if (null == decode || "".equals(decode)) {
                for (BarcodeVo vo : barcodeVos) {
                    vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                    vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                }
            } else {
                // Same six-field order as the other methods, so partly decoded rows look the same
                // whichever lookup produced them.
                if (decode.equals("1")) {
                    for (BarcodeVo vo : barcodeVos) {
                        vo.setBottleScanCode(iEncoderService.getDecodeStr(vo.getBottleScanEncryptCode()));
                        vo.setBottleInputCode(iEncoderService.getDecodeStr(vo.getBottleInputEncryptCode()));
                        vo.setBoxInputCode(iEncoderService.getDecodeStr(vo.getBoxInputEncryptCode()));
                        vo.setBoxScanCode(iEncoderService.getDecodeStr(vo.getBoxScanEncryptCode()));
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                } else {
                    for (BarcodeVo vo : barcodeVos) {
                        // The bar-only branch decodes two columns, and either being empty stops
                        // the loop just as in full decoding.
                        vo.setBarScanCode(iEncoderService.getDecodeStr(vo.getBarEncryptCode()));
                        vo.setBarScanInputCode(iEncoderService.getDecodeStr(vo.getBarEncryptInputCode()));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are returned in the order the mapper produced them, and none are removed on
        // failure.
        return barcodeVos;
    }
}
