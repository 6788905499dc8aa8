/*
 * Generic entity persistence contract: lookup by key fields, by example or by id, single inserts
 * and updates, batch variants, and delete by example.
 */
package com.galnonor.common.base.dao;

import java.util.List;

public interface BaseDao {

    <T> T queryByKey(T entity);

    /**
     * 按实体的非空字段查询，返回第一行，无则为 null
     */
    <T> T queryByEntity(T entity);

    <T> T queryById(Class<T> clazz, Object id);

    int insert(Object entity);

    int update(Object entity);

    void batchAdd(List<?> list);

    void batchUpdate(List<?> list);

    int deleteByEntity(Object entity);
}
