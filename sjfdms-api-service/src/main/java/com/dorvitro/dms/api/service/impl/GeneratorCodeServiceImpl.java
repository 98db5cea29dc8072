package com.dorvitro.dms.api.service.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.dorvitro.dms.api.constants.Constants;
import com.dorvitro.dms.api.rpc.IGeneratorCodeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.core.RedisTemplate;

@Service(version = "1.0.0")
public class GeneratorCodeServiceImpl implements IGeneratorCodeService {

    final static Logger LOG = LoggerFactory.getLogger(GeneratorCodeServiceImpl.class);

    private static final byte[] HASH_KEY = "generatorCodeSjfDms".getBytes();

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Returns the type's code followed by a per-type counter kept in one redis hash. Example: with
     * start interval 1000 and code P, the first call gives P1000, then P1001, P1002. Any redis
     * failure ends in the RuntimeException below, and the connection is closed either way.
     */
    public String generatorCodeByType(Constants.CodeType codeType) {
        Long startInterval = codeType.getIntervalType().getCodeInterval().getStartInterval();
        RedisConnection redisConnection = null;
        try {
            redisConnection = redisTemplate.getConnectionFactory().getConnection();
            // first code of a type starts at its interval start, later ones are incremented in the redis hash
            // hSetNX sets the start only when the field is absent, so one request alone gets the start.
            // The value is stored as decimal text so that hIncrBy can add to it later.
            if (redisConnection.hSetNX(HASH_KEY, codeType.formatMarkByte(), String.valueOf(startInterval).getBytes())) {
                return codeType.getCode().concat(String.valueOf(startInterval));
            } else {
              Long counter =  redisConnection.hIncrBy(HASH_KEY, codeType.formatMarkByte(), 1L);
              return codeType.getCode().concat(String.valueOf(counter));
            }

        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("生成单号异常e->{}", e);
        }finally {
            if (redisConnection != null) {
                redisConnection.close();
            }
        }

        throw new RuntimeException("生成单号异常，请联系管理员!");
    }
}
