/*
 * RegisterService that hands refresh straight to the injected CommonServiceImpl.
 */
package com.galnonor.kzzx.service.impl;

import com.galnonor.common.business.service.impl.CommonServiceImpl;
import com.galnonor.kzzx.service.RegisterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegisterServiceImpl implements RegisterService {

    /**
     * Injected by concrete class, so a bean of that exact type must exist.
     */
    @Autowired
    private CommonServiceImpl commonService;

    @Override
    public void refresh() {
        commonService.refresh();
    }
}
