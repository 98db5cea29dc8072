/*
 * Starts the Spring Boot application and has MyBatis register the mapper interfaces of the dao
 * package as injectable beans.
 */
package com.dorvitro.dms.api;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Without the mapper scan, TbBarcodePoolMapper would not be available for CodeCheckServiceImpl to
 * have injected.
 */
@SpringBootApplication
@MapperScan("com.dorvitro.dms.api.dao")
public class SjfdmsApiServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(SjfdmsApiServiceApplication.class, args);
    }
}
