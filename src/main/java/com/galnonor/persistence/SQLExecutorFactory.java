/*
 * Process-wide holder for the one JdbcTemplate that SqlMap and DataLoaderInit use. The template is
 * null until setJdbcTemplate runs, and every statement issued before then fails.
 */
package com.galnonor.persistence;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 所有SQL经由此处的 JdbcTemplate 执行，根上下文刷新时由 SpringContextListener 设置
 */
public class SQLExecutorFactory {

    private static JdbcTemplate jdbcTemplate;

    public static JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    public static void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        SQLExecutorFactory.jdbcTemplate = jdbcTemplate;
    }
}
