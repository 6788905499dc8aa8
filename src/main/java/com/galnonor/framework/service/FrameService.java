package com.galnonor.framework.service;

import com.galnonor.common.base.service.BaseService;
import com.galnonor.common.module.ModuleComponent;
import com.galnonor.common.utils.ReturnData;

/**
 * Framework operations: login variants, logout, password change, and install, registration and
 * extraction of module components.
 */
public interface FrameService extends BaseService {
	
	public ReturnData frameInit();
	
    boolean login(String username, String password);
    
    boolean wyylogin(String ticket);
    
    void logout();
    
    void installComponent(ModuleComponent component);
    
    void installAllComponent();
    
    void uninstallNotExistsComponent(String[] componentNames);
    
    void register(ModuleComponent component);
    
    void unRegister(String componentName);
    
    void extract(String componentName);

	boolean autologin(String token);

	/**
	 * The confirmation is passed separately from the new password.
	 */
	void passwd(String userId, String oldPassword, String newPassword, String confirmPassword);

}
