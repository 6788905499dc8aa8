/*
 * Gives services helpers that write to the current thread's reply: a message that also marks it
 * failed, and keyed data entries.
 */
package com.galnonor.common.base.service.impl;

import com.galnonor.common.base.service.BaseService;
import com.galnonor.common.utils.ThreadContext;

public class BaseServiceImpl implements BaseService {

    protected void setReturnMessage(String message) {
        ThreadContext.getReturnData().setReturnMessage(message);
    }

    protected void addReturnData(String key, Object value) {
        ThreadContext.getReturnData().add(key, value);
    }
}
