/*
 * Runs start-up work when a Spring context finishes refreshing, and picks the work by whether that
 * context has a parent. A root context initializes the modules, hands the jdbcTemplate bean to
 * SQLExecutorFactory, and calls the init hooks of the dataLoaderInit and messageListener beans.
 * The first child context to refresh passes its request mappings to SecurityUtils. It also
 * records, in ResourceTags, the ResourcePermissions value for each URL pattern of every annotated
 * handler.
 */
package com.galnonor.framework.listener;

import com.galnonor.common.annotation.ResourcePermissions;
import com.galnonor.common.message.MessageListener;
import com.galnonor.common.module.ModuleManager;
import com.galnonor.common.utils.ResourceTags;
import com.galnonor.kzzx.auth.SecurityUtils;
import com.galnonor.kzzx.utils.DataLoaderInit;
import com.galnonor.persistence.SQLExecutorFactory;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.condition.PatternsRequestCondition;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Component(value = "BeanDefineConfigue")
public class SpringContextListener implements ApplicationListener<ContextRefreshedEvent> {
	
	/**
	 * Static, so every instance shares it; getAndSet(true) lets only the first child-context
	 * refresh build the mapping tables, even when two events race on different threads.
	 */
	private static AtomicBoolean isInit = new AtomicBoolean(false);

	@SuppressWarnings("unchecked")
	@Override
	public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
		ApplicationContext contextEvent = contextRefreshedEvent.getApplicationContext();
		// No flag guards this branch, so its setup runs again on every refresh of a context
		// without a parent.
		if (contextEvent.getParent() == null) {
			ModuleManager moduleManager = ModuleManager.getInstance();
			moduleManager.initModules();
			// Looked up by bean name and then cast; if a bean of another type is registered under
			// that name, this line throws ClassCastException.
			JdbcTemplate jdbcTemplate = (JdbcTemplate)contextEvent.getBean("jdbcTemplate");
			SQLExecutorFactory.setJdbcTemplate(jdbcTemplate);
			DataLoaderInit dataLoaderInit = (DataLoaderInit)contextEvent.getBean("dataLoaderInit");
			dataLoaderInit.init();
			MessageListener messageListener = (MessageListener)contextEvent.getBean("messageListener");
			messageListener.initMethod();
		} else if (!isInit.getAndSet(true)) {
			System.out.println(contextEvent.getApplicationName() + ": " + contextEvent.getDisplayName() + ": " + contextEvent.getId() + ": " + contextEvent.getParent());
			// Looked up by type in the child context; Spring throws if there is no such bean or
			// more than one.
			RequestMappingHandlerMapping mappingHandlerMapping = contextEvent.getBean(RequestMappingHandlerMapping.class);
			Map<RequestMappingInfo, HandlerMethod> map = mappingHandlerMapping.getHandlerMethods();
			SecurityUtils.setHandlerMethods(map);
			System.out.println("\n=======================URL Method Mapping==========================");
			for (RequestMappingInfo info : map.keySet()) {
				// Null for handlers without the annotation; those are skipped and not printed,
				// though SecurityUtils has already received them in the full map.
				ResourcePermissions assignResource = map.get(info).getMethodAnnotation(ResourcePermissions.class);
				if (assignResource != null) {
					PatternsRequestCondition requestCondition = info.getPatternsCondition();
					// One mapping can declare several patterns, and each gets the same value; for
					// example, patterns /a and /b both map to the annotation's value.
					for (String pattern : requestCondition.getPatterns()) {
						ResourceTags.put(pattern, assignResource.value());
					}
					System.out.println(info.getPatternsCondition().toString() + ": " + map.get(info) + map.get(info).getMethod().getName());
				}
			}
		}
	}
	
}
