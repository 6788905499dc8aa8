/*
 * Declares two operations, execution and exception, that take no arguments and return nothing.
 */
package com.galnonor.framework.service;

/**
 * 简单注入实例
 * 
 */
public interface ISimpleService {

	public void execution();
	
	public void exception();
}
