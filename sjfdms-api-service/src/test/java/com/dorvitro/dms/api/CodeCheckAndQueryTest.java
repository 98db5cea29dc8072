/*
 * Before each test, inserts two rows through the mapper with every code encrypted by the encoder
 * service, then asks the check and query services about them and compares the decoded answers with
 * the plain lists. The two rows share one box scan code and one box input code, but each has its
 * own bar and bottle codes, so box lookups return both rows and the others return one. The second
 * argument of the query calls decides how much is decoded: "1" gives all six codes, while "" and
 * "0" give only the two bar codes.
 */
package com.dorvitro.dms.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.dubbo.config.annotation.Reference;
import com.dorvitro.dms.api.dao.TbBarcodePoolMapper;
import com.dorvitro.dms.api.entity.TbBarcodePool;
import com.dorvitro.dms.api.rpc.ICodeCheckService;
import com.dorvitro.dms.api.rpc.ICodeQueryService;
import com.dorvitro.dms.api.rpc.IEncoderService;
import com.dorvitro.dms.api.vo.BarcodeVo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Stores one box of two bottles, each with its bar code, under codes new to each test, and asks
 * the provider about them over Dubbo.
 */
@SpringBootTest
class CodeCheckAndQueryTest {

    /**
     * Each reference goes straight to a provider on the local port rather than through a registry,
     * and its version has to match the version the provider exports.
     */
    @Reference(url = "dubbo://127.0.0.1:20880", version = "1.0.0")
    private IEncoderService encoderService;
    @Reference(url = "dubbo://127.0.0.1:20880", version = "1.0.0")
    private ICodeCheckService codeCheckService;
    @Reference(url = "dubbo://127.0.0.1:20880", version = "1.0.0")
    private ICodeQueryService codeQueryService;
    @Autowired
    private TbBarcodePoolMapper tbBarcodePoolMapper;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own base-36 run tag
     * and its own rows.
     */
    private final String run = Long.toString(System.nanoTime(), 36).toUpperCase();
    // plain codes in the order bar, bar input, box scan, box input, bottle scan, bottle input
    private final List<String> row1 = row("1");
    private final List<String> row2 = row("2");

    /**
     * The box codes carry no row suffix, so row("1") and row("2") share one box. The bar and
     * bottle codes end in n, so for n = "1" the bar code is "69" + run + "1".
     */
    private List<String> row(String n) {
        return Arrays.asList("69" + run + n, "BI" + run + n, "HTTPS://B.CN/" + run, "BX" + run,
                "HTTPS://AAX1.CN/" + run + n, "VI" + run + n);
    }

    /**
     * Puts each result's decoded codes in the same six slots as row(), so a result equals row1 or
     * row2 as a list, and a code that was not decoded shows as null.
     */
    private static List<List<String>> plain(List<BarcodeVo> vos) {
        return vos.stream().map(vo -> Arrays.asList(vo.getBarScanCode(), vo.getBarScanInputCode(), vo.getBoxScanCode(),
                vo.getBoxInputCode(), vo.getBottleScanCode(), vo.getBottleInputCode())).collect(Collectors.toList());
    }

    @BeforeEach
    void storeRows() {
        // Nothing deletes these rows after a test; only the run tag keeps later tests from
        // matching them.
        for (List<String> codes : Arrays.asList(row1, row2)) {
            TbBarcodePool row = new TbBarcodePool();
            row.setBarEncryptCode(encoderService.getEncryptCode(codes.get(0)));
            row.setBarEncryptInputCode(encoderService.getEncryptCode(codes.get(1)));
            row.setBoxScanEncryptCode(encoderService.getEncryptCode(codes.get(2)));
            row.setBoxInputEncryptCode(encoderService.getEncryptCode(codes.get(3)));
            row.setBottleScanEncryptCode(encoderService.getEncryptCode(codes.get(4)));
            row.setBottleInputEncryptCode(encoderService.getEncryptCode(codes.get(5)));
            tbBarcodePoolMapper.insert(row);
        }
    }

    @Test
    void checksBoxBottleAndBarCodes() {
        // isBoxCodeExist is true for a box scan code, a bottle scan code and a bar code alike. It
        // is false for an unknown code and for the empty string.
        assertTrue(codeCheckService.isBoxCodeExist(row1.get(2)));
        assertTrue(codeCheckService.isBoxCodeExist(row1.get(4)));
        assertTrue(codeCheckService.isBoxCodeExist(row1.get(0)));
        assertFalse(codeCheckService.isBoxCodeExist("HTTPS://B.CN/X" + run));
        assertFalse(codeCheckService.isBoxCodeExist(""));
    }

    @Test
    void looksUpRowsByEachCode() {
        // Box lookups use containsExactlyInAnyOrder because both rows match and their order is not
        // fixed; the other lookups match exactly one row.
        assertThat(plain(codeQueryService.selectByBarcode(row1.get(0), "1"))).containsExactly(row1);
        assertThat(plain(codeQueryService.selectByBottleEncryptCode(row2.get(4), "1"))).containsExactly(row2);
        assertThat(plain(codeQueryService.selectByBoxEncryptCode(row1.get(2), "1"))).containsExactlyInAnyOrder(row1, row2);
        assertThat(plain(codeQueryService.selectByBottleInputEncryptCode(row1.get(5), "1"))).containsExactly(row1);
        assertThat(plain(codeQueryService.selectByBoxInputEncryptCode(row1.get(3), "1"))).containsExactlyInAnyOrder(row1, row2);
    }

    @Test
    void decodesOnlyTheBarCodesUnlessAskedForAll() {
        // With "" or "0", only the bar code and the bar input code come back decoded, and the
        // other four slots are null.
        List<String> barOnly = Arrays.asList(row1.get(0), row1.get(1), null, null, null, null);
        assertThat(plain(codeQueryService.selectByBottleEncryptCode(row1.get(4), ""))).containsExactly(barOnly);
        assertThat(plain(codeQueryService.selectByBottleEncryptCode(row1.get(4), "0"))).containsExactly(barOnly);
    }
}
