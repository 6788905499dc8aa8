/*
 * Loads the database schema and seed data once. init counts tables named XTYH in
 * INFORMATION_SCHEMA and, only when none exist, runs schema.sql and then data.sql from the
 * classpath. SQLExecutorFactory must already hold its JdbcTemplate.
 */
package com.galnonor.kzzx.utils;

import com.galnonor.persistence.SQLExecutorFactory;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.stereotype.Component;

/**
 * 首次启动时（数据库中还没有表）执行 schema.sql 和 data.sql
 */
@Component("dataLoaderInit")
public class DataLoaderInit {

    public void init() {
        JdbcTemplate jdbcTemplate = SQLExecutorFactory.getJdbcTemplate();
        Integer tables = jdbcTemplate.queryForObject(
                "select count(*) from INFORMATION_SCHEMA.TABLES where TABLE_NAME = ?", Integer.class, "XTYH");
        if (tables == 0) {
            // Schema comes before data so the tables exist when the inserts run.
            ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
                    new ClassPathResource("schema.sql"), new ClassPathResource("data.sql"));
            populator.setSqlScriptEncoding("UTF-8");
            populator.execute(jdbcTemplate.getDataSource());
        }
    }
}
