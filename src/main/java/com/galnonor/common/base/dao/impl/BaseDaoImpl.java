/*
 * Implements the DAO contract by handing every call to GavelSql's static SQL builders, so table,
 * column and key come from the entity's FieldMeta annotations.
 */
package com.galnonor.common.base.dao.impl;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.common.sql.GavelSql;

import java.util.List;

public class BaseDaoImpl implements BaseDao {

    @Override
    public <T> T queryByKey(T entity) {
        return GavelSql.selectByKey(entity);
    }

    @Override
    public <T> T queryByEntity(T entity) {
        List<T> list = GavelSql.selectByEntity(entity);
        // When several rows match the non-null fields, only the first one returned by the query is
        // kept.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public <T> T queryById(Class<T> clazz, Object id) {
        return GavelSql.selectById(clazz, id);
    }

    @Override
    public int insert(Object entity) {
        return GavelSql.insertEntity(entity);
    }

    @Override
    public int update(Object entity) {
        return GavelSql.updateEntity(entity);
    }

    @Override
    public void batchAdd(List<?> list) {
        // Each element is inserted on its own, in list order, and the per-row counts are dropped;
        // an exception stops the loop and leaves earlier rows written.
        list.forEach(GavelSql::insertEntity);
    }

    @Override
    public void batchUpdate(List<?> list) {
        // Same per-element pattern as batchAdd, so each update writes every non-key field of that
        // element, nulls included.
        list.forEach(GavelSql::updateEntity);
    }

    @Override
    public int deleteByEntity(Object entity) {
        return GavelSql.deleteByEntity(entity);
    }
}
