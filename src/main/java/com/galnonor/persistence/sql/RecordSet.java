/*
 * Holds a list of query results exactly as it was passed in.
 */
package com.galnonor.persistence.sql;

import java.util.List;

public class RecordSet<T> {

    private List<T> records;

    public RecordSet(List<T> records) {
        this.records = records;
    }

    public List<T> getRecords() {
        return records;
    }
}
