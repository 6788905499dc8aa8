/*
 * Service base subclass that adds no members of its own.
 */
package com.galnonor.common.base.service.impl;

public class BaseEditServiceImpl extends BaseServiceImpl {
}
