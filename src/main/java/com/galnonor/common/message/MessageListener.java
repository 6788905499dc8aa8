/*
 * Dispatches channel messages to annotated bean methods. setApplicationContext must run before
 * initMethod, which scans every bean and records bean and method pairs per channel; onMessage then
 * invokes them in the order they were recorded.
 */
package com.galnonor.common.message;

import com.galnonor.common.message.annotation.MsgListener;
import com.galnonor.common.message.model.MessageBody;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 消息入口：消息总线在此投递（本程序未运行消息总线）。
 * initMethod() 按通道保存上下文中各 bean 的 @MsgListener 方法，onMessage 调用该通道的方法。
 */
public class MessageListener implements ApplicationContextAware {

    private ApplicationContext applicationContext;

    /**
     * Each array holds the bean at index 0 and its Method at index 1.
     */
    private final Map<String, List<Object[]>> listeners = new ConcurrentHashMap<>();

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void initMethod() {
        // Clearing first lets initMethod run again without registering the same methods twice.
        listeners.clear();
        for (Object bean : applicationContext.getBeansOfType(Object.class).values()) {
            // Reads methods from the class behind any Spring proxy, so annotations on the real
            // class are found; getMethods covers public methods only, inherited ones included.
            for (Method method : AopUtils.getTargetClass(bean).getMethods()) {
                MsgListener msgListener = method.getAnnotation(MsgListener.class);
                if (msgListener != null) {
                    listeners.computeIfAbsent(msgListener.value(), k -> new ArrayList<>()).add(new Object[] {bean, method});
                }
            }
        }
    }

    public void onMessage(String channel, MessageBody body) throws Exception {
        // A channel with no listeners does nothing. A listener must take a single MessageBody
        // parameter. An exception from a listener arrives wrapped in InvocationTargetException and
        // stops the listeners after it.
        for (Object[] listener : listeners.getOrDefault(channel, new ArrayList<>())) {
            ((Method) listener[1]).invoke(listener[0], body);
        }
    }
}
