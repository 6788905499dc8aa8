/*
 * Runtime-retained method annotation; its single required value names the module that guards the
 * handler, so reflection can read it.
 */
package com.galnonor.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * value 为守卫该处理方法的模块号
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourcePermissions {

    String value();
}
