/*
 * Registers a bean named simpleService whose execution prints a fixed line to standard output and
 * whose exception throws a RuntimeException every time; initService does nothing.
 */
package com.galnonor.framework.service.impl;

import com.galnonor.common.base.service.impl.BaseEditServiceImpl;
import com.galnonor.framework.service.ISimpleService;

import org.springframework.stereotype.Service;

/**
 * 简单注入实例
 */
@Service("simpleService")
public class SimpleServiceImpl extends BaseEditServiceImpl implements ISimpleService {
	
	public void initService() {
	}

	@Override
	public void execution() {
		System.out.println("SimpleServiceImpl.execution()");
	}
	
	@Override
	public void exception() {
		throw new RuntimeException("异常测试！");
	}
}
