package com.galnonor.common.base.dao.impl;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.common.sql.GavelSql;
import com.galnonor.persistence.annotation.FieldMeta;

import java.lang.reflect.Field;
import java.util.List;

public class BaseDaoImpl implements BaseDao {

    @Override
    public <T> T queryByKey(T entity) {
        return GavelSql.selectByKey(entity);
    }

    @Override
    public <T> T queryByEntity(T entity) {
        List<T> list = GavelSql.selectByEntity(entity);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public <T> T queryById(Class<T> clazz, Object id) {
        try {
            T entity = clazz.newInstance();
            for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    FieldMeta meta = field.getAnnotation(FieldMeta.class);
                    if (meta != null && meta.primaryKey()) {
                        field.setAccessible(true);
                        field.set(entity, id);
                    }
                }
            }
            return GavelSql.selectByKey(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        list.forEach(GavelSql::insertEntity);
    }

    @Override
    public void batchUpdate(List<?> list) {
        list.forEach(GavelSql::updateEntity);
    }

    @Override
    public int deleteByEntity(Object entity) {
        return GavelSql.deleteByEntity(entity);
    }
}
