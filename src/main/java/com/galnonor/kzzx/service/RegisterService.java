/*
 * Service contract for reloading stored parameters on demand.
 */
package com.galnonor.kzzx.service;

public interface RegisterService {

    /**
     * 重新读取系统参数
     */
    void refresh();
}
