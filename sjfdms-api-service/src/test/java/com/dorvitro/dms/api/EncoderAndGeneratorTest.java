/*
 * Calls the encoder and code generator services over Dubbo, and also reaches Redis directly to
 * reset the generator's counter. Encryption is checked for giving the same output each time and
 * for round trips, both one code at a time and in batches. Generation is checked for its start
 * value and for giving distinct codes under concurrent calls. Empty input, an oversized batch and
 * input that was never encrypted must each raise DmsEncodeException.
 */
package com.dorvitro.dms.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.dubbo.config.annotation.Reference;
import com.dorvitro.dms.api.constants.Constants;
import com.dorvitro.dms.api.exception.DmsEncodeException;
import com.dorvitro.dms.api.rpc.IEncoderService;
import com.dorvitro.dms.api.rpc.IGeneratorCodeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Calls the provider that this context starts, over Dubbo, as a caller does.
 */
@SpringBootTest
class EncoderAndGeneratorTest {

    @Reference(url = "dubbo://127.0.0.1:20880", version = "1.0.0")
    private IEncoderService encoderService;
    @Reference(url = "dubbo://127.0.0.1:20880", version = "1.0.0")
    private IGeneratorCodeService generatorCodeService;
    /**
     * This is used only to open a raw connection, so the counter field can be deleted byte for
     * byte.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    @Test
    void encryptsAndDecryptsCodes() {
        String box = encoderService.getEncryptCode("HTTPS://B.CN/1");
        String bottle = encoderService.getEncryptCode("HTTPS://AAX1.CN/ELEF8BLWRUS7AJVEPPAD");
        assertThat(box).isNotEqualTo("HTTPS://B.CN/1").isNotEqualTo(bottle);
        // Encrypting the same code again must give the same cipher text, because stored rows are
        // found by encrypting the code being searched.
        assertEquals(box, encoderService.getEncryptCode("HTTPS://B.CN/1"));
        assertEquals("HTTPS://B.CN/1", encoderService.getDecodeStr(box));
        assertEquals("HTTPS://AAX1.CN/ELEF8BLWRUS7AJVEPPAD", encoderService.getDecodeStr(bottle));
    }

    @Test
    void encryptsAndDecryptsBatches() {
        List<String> codes = Arrays.asList("HTTPS://B.CN/1", "HTTPS://B.CN/2", "6901234567892");
        // The returned map is keyed by the plain inputs, and each value must equal what
        // getEncryptCode gives for that code alone.
        HashMap<String, String> encrypted = encoderService.listEncryptCode(codes);
        assertThat(encrypted).containsOnlyKeys(codes);
        assertEquals(encoderService.getEncryptCode("6901234567892"), encrypted.get("6901234567892"));
        HashMap<String, String> decoded = encoderService.listDecodeStr(new ArrayList<>(encrypted.values()));
        assertThat(decoded.values()).containsExactlyInAnyOrderElementsOf(codes);
    }

    @Test
    void generatesCodesFromTheIntervalStart() {
        Constants.CodeType type = Constants.CodeType.P;
        // Deleting this type's field from the generatorCodeSjfDms hash resets its counter. The
        // next code then starts at the DEFAULT interval's lower bound of 1000, giving "P1000" and
        // then "P1001".
        redisTemplate.getConnectionFactory().getConnection().hDel("generatorCodeSjfDms".getBytes(), type.formatMarkByte());
        assertEquals("P1000", generatorCodeService.generatorCodeByType(type));
        assertEquals("P1001", generatorCodeService.generatorCodeByType(type));
    }

    @Test
    void generatesDistinctCodesWhenRequestsMeetANewCounter() throws Exception {
        Constants.CodeType type = Constants.CodeType.P;
        // Twelve threads call at the same moment on a counter that was just deleted. All twelve
        // codes must differ and one must be "P1000", so first use can neither hand out the start
        // twice nor skip it.
        redisTemplate.getConnectionFactory().getConnection().hDel("generatorCodeSjfDms".getBytes(), type.formatMarkByte());
        Callable<String> request = () -> generatorCodeService.generatorCodeByType(type);
        ExecutorService pool = Executors.newFixedThreadPool(12);
        Set<String> codes = new HashSet<>();
        for (Future<String> code : pool.invokeAll(Collections.nCopies(12, request))) {
            codes.add(code.get());
        }
        pool.shutdown();
        assertThat(codes).hasSize(12).contains("P1000");
    }

    @Test
    void rejectsEmptyOversizedAndForeignInput() {
        assertThrows(DmsEncodeException.class, () -> encoderService.getEncryptCode(""));
        List<String> tooMany = new ArrayList<>();
        // i runs from 0 to 100 inclusive, which makes 101 codes; the batch call must reject a list
        // of that size.
        for (int i = 0; i <= 100; i++) {
            tooMany.add("HTTPS://B.CN/" + i);
        }
        assertThrows(DmsEncodeException.class, () -> encoderService.listEncryptCode(tooMany));
        // A plain code is not Base64 cipher text from the encoder, so decoding it fails, and the
        // failure comes back as DmsEncodeException.
        assertThrows(DmsEncodeException.class, () -> encoderService.getDecodeStr("HTTPS://B.CN/1"));
    }
}
