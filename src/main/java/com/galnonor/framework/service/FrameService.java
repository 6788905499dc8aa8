/*
 * Declares the frame-level service contract: an initialization that returns ReturnData, several
 * login variants that report success as a boolean, logout and password change, and installing,
 * registering, unregistering and extracting module components by object or by id.
 */
package com.galnonor.framework.service;

import com.galnonor.common.base.service.BaseService;
import com.galnonor.common.module.ModuleComponent;
import com.galnonor.common.utils.ReturnData;

public interface FrameService extends BaseService {
	
	public ReturnData frameInit();
	
    boolean login(String userid, String password);
    
    boolean wyylogin(String userid);
    
    void logout();
    
    void installComponent(ModuleComponent component);
    
    void installAllComponent();
    
    void uninstallNotExistsComponent(String[] componentIds);
    
    void register(ModuleComponent component);
    
    void unRegister(String componentId);
    
    void extract(String componentId);

	boolean autologin(String userid);

	void passwd(String userId, String oldPassword, String newPassword, String confirmPassword);

}
