/*
 * Marks an entity field with its column name. Runtime retention lets SqlMap.query read fieldName
 * by reflection to match result column labels.
 */
package com.galnonor.persistence.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段元数据：fieldName 为数据库列名（前缀即表名），primaryKey 标记主键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldMeta {

    String caption() default "";

    String fieldName() default "";

    boolean primaryKey() default false;
}
