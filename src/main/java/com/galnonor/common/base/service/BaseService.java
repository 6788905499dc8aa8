/*
 * Marker interface for service types; it declares no methods.
 */
package com.galnonor.common.base.service;

public interface BaseService {
}
