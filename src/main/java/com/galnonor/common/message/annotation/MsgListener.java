/*
 * Runtime-visible method marker that registers the method with the message dispatcher under the
 * named channel.
 */
package com.galnonor.common.message.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * value 为监听的消息通道
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsgListener {

    String value();
}
