/*
 * Generates and runs SQL for entities whose fields carry FieldMeta, through SqlMap with ?
 * placeholders bound to the field values. Fields are collected by reflection from the class up
 * through its superclasses. The table name is the text before the first underscore of the first
 * collected field's column. Inserts skip null fields, updates write every non-key field including
 * nulls, and selects and deletes filter by the key fields or by every non-null field.
 */
package com.galnonor.common.sql;

import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.sql.SqlMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 由 FieldMeta 生成实体的SQL：列名的前缀即表名
 */
public class GavelSql {

    public static int insertEntity(Object entity) {
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        // Only non-null fields become columns: a Message with just id and title set gives "insert
        // into MESSAGE (MESSAGE_ID, MESSAGE_TITLE) values (?, ?)".
        for (Field field : fields(entity.getClass())) {
            Object value = value(field, entity);
            if (value != null) {
                columns.add(column(field));
                values.add(value);
            }
        }
        // One placeholder per collected value keeps the column list and the values aligned by
        // position.
        String marks = String.join(", ", Collections.nCopies(values.size(), "?"));
        return new SqlMap().append("insert into " + table(entity.getClass()) + " (" + String.join(", ", columns)
                + ") values (" + marks + ")", values.toArray()).execute();
    }

    public static int updateEntity(Object entity) {
        SqlMap sqlMap = new SqlMap().append("update " + table(entity.getClass()) + " set");
        String separator = "";
        for (Field field : fields(entity.getClass())) {
            if (!field.getAnnotation(FieldMeta.class).primaryKey()) {
                // The first assignment gets no leading comma and later ones do. Null values are
                // bound too, so any field left null is written as NULL.
                sqlMap.append(separator + column(field) + " = ?", value(field, entity));
                separator = ",";
            }
        }
        // The row is picked by its key fields only, using the key values the entity holds.
        return sqlMap.append(where(entity, true)).execute();
    }

    @SuppressWarnings("unchecked")
    public static <T> T selectByKey(T entity) {
        // The cast is needed because getClass yields a wildcard class; the first row is returned,
        // or null when nothing matches.
        List<T> list = (List<T>) select(entity, true).query(entity.getClass());
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T selectById(Class<T> clazz, Object id) {
        try {
            // Needs an accessible no-argument constructor, otherwise the reflective exception is
            // wrapped in IllegalStateException.
            T entity = clazz.newInstance();
            for (Field field : fields(clazz)) {
                // The same id is assigned to every primary-key field. A value whose type does not
                // match the field throws IllegalArgumentException, which is not wrapped.
                if (field.getAnnotation(FieldMeta.class).primaryKey()) {
                    field.set(entity, id);
                }
            }
            return selectByKey(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> selectByEntity(T entity) {
        return (List<T>) select(entity, false).query(entity.getClass());
    }

    public static int deleteByEntity(Object entity) {
        // Filters on every non-null field, so an entity with all fields null produces only "where
        // 1 = 1" and deletes every row of the table.
        return new SqlMap().append("delete from " + table(entity.getClass())).append(where(entity, false)).execute();
    }

    private static SqlMap select(Object entity, boolean byKey) {
        return new SqlMap().append("select * from " + table(entity.getClass())).append(where(entity, byKey));
    }

    /**
     * 按主键，或按所有非空字段的条件
     */
    private static SqlMap where(Object entity, boolean byKey) {
        // The always-true start lets every later condition begin with "and", whether there are
        // zero conditions or many.
        SqlMap sqlMap = new SqlMap().append("where 1 = 1");
        for (Field field : fields(entity.getClass())) {
            Object value = value(field, entity);
            // By key, key fields are included whatever their value; otherwise only the non-null
            // fields are included, and key fields count like any other.
            if (byKey ? field.getAnnotation(FieldMeta.class).primaryKey() : value != null) {
                sqlMap.append("and " + column(field) + " = ?", value);
            }
        }
        return sqlMap;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // The subclass's fields come before its superclass's, and the walk stops at Object.
        // getDeclaredFields promises no order, so which field counts as "first" rests on the JVM's
        // ordering.
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(FieldMeta.class) != null) {
                    // Needed so private annotated fields can be read and set.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String column(Field field) {
        return field.getAnnotation(FieldMeta.class).fieldName();
    }

    private static String table(Class<?> clazz) {
        // WFDEF_WFID gives WFDEF. A class with no FieldMeta fields throws
        // IndexOutOfBoundsException, and a column without an underscore throws
        // StringIndexOutOfBoundsException.
        String column = column(fields(clazz).get(0));
        return column.substring(0, column.indexOf('_'));
    }

    private static Object value(Field field, Object entity) {
        try {
            // Access is already granted in fields(), and any remaining IllegalAccessException is
            // rethrown unchecked.
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
