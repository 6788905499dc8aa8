/*
 * Gives controllers one shortcut that marks the current thread's reply as failed and sets its
 * message.
 */
package com.galnonor.common.base.controller;

import com.galnonor.common.utils.ThreadContext;

public class BaseController {

    protected void setReturnMessage(String message) {
        ThreadContext.getReturnData().setReturnMessage(message);
    }
}
