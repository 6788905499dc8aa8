/*
 * Serves system parameters from a map loaded from the XTCS table, returns the application name
 * taken from configuration, and checks a SQL text as a single select. The map loads on the first
 * lookup and stays cached until refresh() swaps in a whole new one. The select check reports
 * failure through the thread's reply message, never by throwing.
 */
package com.galnonor.common.business.service.impl;

import com.galnonor.common.base.service.impl.BaseServiceImpl;
import com.galnonor.common.business.service.CommonService;
import com.galnonor.kzzx.persistent.Xtcs;
import com.galnonor.persistence.SQLExecutorFactory;
import com.galnonor.persistence.sql.SqlMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class CommonServiceImpl extends BaseServiceImpl implements CommonService {

    @Value("${application.name}")
    private String applicationName;

    /**
     * Volatile, so a map replaced by refresh is seen at once by other threads; readers never see a
     * half-filled map.
     */
    private volatile Map<String, String> options;

    @Override
    public String getStringOptionValue(String csid) {
        // Two threads arriving before the first load may both refresh; each builds a complete map
        // and the later assignment wins.
        if (options == null) {
            refresh();
        }
        return options.get(csid);
    }

    /**
     * 重新读取系统参数
     */
    public void refresh() {
        Map<String, String> values = new ConcurrentHashMap<>();
        for (Xtcs xtcs : new SqlMap().append("select * from XTCS").query(Xtcs.class)) {
            // ConcurrentHashMap rejects null values, so rows without a qsz are skipped and their
            // csid then looks up as null.
            if (xtcs.getQsz() != null) {
                values.put(xtcs.getCsid(), xtcs.getQsz());
            }
        }
        options = values;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public void checkSelectSql(String sql) {
        // Trims the text and removes one trailing semicolon with any whitespace after it: "select
        // 1; " becomes "select 1", while "select 1;;" keeps a semicolon and is rejected.
        String text = sql == null ? "" : sql.trim().replaceAll(";\\s*$", "");
        if (!text.toLowerCase().startsWith("select") || text.contains(";")) {
            setReturnMessage("只允许一条select语句！");
            return;
        }
        try {
            // Wrapping the text as a derived table with a false condition makes the database parse
            // it but return no rows; the row extractor just returns null.
            SQLExecutorFactory.getJdbcTemplate().query("select * from (" + text + ") t where 1 = 0", rs -> null);
        } catch (DataAccessException e) {
            // The deepest cause's message, usually the database's own error text, becomes the
            // failure message.
            setReturnMessage(e.getMostSpecificCause().getMessage());
        }
    }
}
