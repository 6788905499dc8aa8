/*
 * Builds one parameterized SQL statement and runs it through the shared JdbcTemplate. append
 * collects text and positional values in matching order, execute runs an update, and query maps
 * every row onto a new instance of a class by reflection. Text and values are never cleared, so
 * each statement needs its own SqlMap.
 */
package com.galnonor.persistence.sql;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.SQLExecutorFactory;
import com.galnonor.persistence.annotation.FieldMeta;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQL文本与其参数值；片段之间以空格连接
 */
public class SqlMap {

    private final StringBuilder sql = new StringBuilder();

    private final List<Object> values = new ArrayList<>();

    /**
     * Example: append("select * from T where") then append("ID <> ?", id) gives "select * from T
     * where ID <> ?" with values [id].
     */
    public SqlMap append(String text, Object... params) {
        if (sql.length() > 0) {
            sql.append(" ");
        }
        sql.append(text);
        values.addAll(Arrays.asList(params));
        return this;
    }

    public SqlMap append(SqlMap sqlMap) {
        // Copies the other map's text and values in order, so its placeholders keep their
        // bindings.
        return append(sqlMap.sql.toString(), sqlMap.values.toArray());
    }

    public int execute() {
        return SQLExecutorFactory.getJdbcTemplate().update(sql.toString(), values.toArray());
    }

    /**
     * 列标签先按 FieldMeta.fieldName 匹配字段，再按字段名匹配，忽略大小写，含父类字段；空值不填
     */
    public <T> List<T> query(Class<T> clazz) {
        Map<String, Field> byMeta = new HashMap<>();
        Map<String, Field> byName = new HashMap<>();
        // Walks from the class up to Object; putIfAbsent keeps the subclass field when a
        // superclass declares the same name.
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                FieldMeta meta = field.getAnnotation(FieldMeta.class);
                if (meta != null && meta.fieldName().length() > 0) {
                    byMeta.putIfAbsent(meta.fieldName().toUpperCase(), field);
                }
                byName.putIfAbsent(field.getName().toUpperCase(), field);
            }
        }
        return SQLExecutorFactory.getJdbcTemplate().query(sql.toString(), (rs, rowNum) -> {
            try {
                // Needs a no-arg constructor; reflection failures are rethrown as
                // IllegalStateException.
                T row = clazz.newInstance();
                ResultSetMetaData metaData = rs.getMetaData();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    String label = metaData.getColumnLabel(i).toUpperCase();
                    // Labels are matched upper-case, and a FieldMeta name wins over a field name:
                    // YYMK_MKID fills Yymk.mkid, while ROLEID fills UserRoleVO.roleid. Unmatched
                    // columns are ignored.
                    Field field = byMeta.containsKey(label) ? byMeta.get(label) : byName.get(label);
                    Object value = rs.getObject(i);
                    if (field != null && value != null) {
                        field.set(row, convert(value, field.getType()));
                    }
                }
                if (row instanceof BaseEntity) {
                    ((BaseEntity) row).setFlag("U");
                }
                return row;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, values.toArray());
    }

    /**
     * Converts to text, int or long only; any other value passes through and must already suit the
     * field.
     */
    private static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            return value.toString();
        }
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number && (type == long.class || type == Long.class)) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /**
     * MkczDaoImpl reads name as a module id and value as a quoted, comma-separated list of
     * operation ids.
     */
    public static class Param {

        private String name;

        private String value;

        public Param(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
