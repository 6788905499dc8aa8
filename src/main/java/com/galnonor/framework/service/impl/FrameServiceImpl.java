/*
 * Implements the framework service behind sign-in, the start-up menu data and the syncing of
 * module components into database tables. The login methods look a user up by upper-cased id and
 * put a user-info map into UserInfoUtil, and frameInit reads that same user back to build the
 * menus they may see. Component install and register turn each parsed ModuleComponent into module,
 * menu, operation, print, workflow and parameter rows. Each row is flagged for insert or update,
 * batch-written, and then rows the component no longer lists are deleted. Modules the component
 * names for disabling are marked last.
 */
package com.galnonor.framework.service.impl;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.common.base.service.impl.BaseServiceImpl;
import com.galnonor.common.business.service.CommonService;
import com.galnonor.common.module.Module;
import com.galnonor.common.module.ModuleComponent;
import com.galnonor.common.module.ModuleManager;
import com.galnonor.common.module.ModuleOperate;
import com.galnonor.common.module.ModuleParams;
import com.galnonor.common.module.ModulePrint;
import com.galnonor.common.module.ModuleTymk;
import com.galnonor.common.module.ModuleWorkFlow;
import com.galnonor.common.utils.MapList;
import com.galnonor.common.utils.PasswordDesign;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.common.wf.persistent.Wfdef;
import com.galnonor.framework.dao.FrameDao;
import com.galnonor.framework.service.FrameService;
import com.galnonor.framework.vo.MenuVO;
import com.galnonor.kzzx.dao.MkczDao;
import com.galnonor.kzzx.dao.UserDao;
import com.galnonor.kzzx.dao.YymkDao;
import com.galnonor.kzzx.dao.YyzjDao;
import com.galnonor.kzzx.persistent.Menus;
import com.galnonor.kzzx.persistent.Mkcz;
import com.galnonor.kzzx.persistent.PrintConf;
import com.galnonor.kzzx.persistent.User;
import com.galnonor.kzzx.persistent.Xtcs;
import com.galnonor.kzzx.persistent.Yhqx;
import com.galnonor.kzzx.persistent.Yymk;
import com.galnonor.kzzx.persistent.Yyzj;
import com.galnonor.kzzx.service.UserRoleService;
import com.galnonor.kzzx.service.YhqxService;
import com.galnonor.kzzx.vo.UserRoleCondition;
import com.galnonor.kzzx.vo.UserRoleVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FrameServiceImpl extends BaseServiceImpl implements FrameService {

	@Autowired
	FrameDao frameDao;
	@Autowired
	UserDao userDao;
	@Autowired
	CommonService commonService;
	@Autowired
	MkczDao mkczDao;
	@Autowired
	YyzjDao yyzjDao;
	@Autowired
	private UserRoleService userRoleService;

	@Autowired
	private YymkDao yymkDao;
	@Autowired
	private YhqxService yhqxService;

	@Override
	public ReturnData frameInit() {
		// The rights list is reduced to a set of module ids, so a module granted by several rights
		// is passed to the queries only once.
		List<Yhqx> list =yhqxService.getRightListByUser(UserInfoUtil.getUserId());
		HashSet<String> yhqxSet =new HashSet<>();
		for (Yhqx yhqx : list) {
			yhqxSet.add(yhqx.getMkid());
		}
		//普通用户的菜单权限不通过角色获得
		List<MenuVO> menulist = frameDao.getMenusList( yhqxSet.toArray());
		List<Yymk> cygn = frameDao.getCYGNList(yhqxSet.toArray());
		List<MenuVO> mkList = frameDao.getModuleList(yhqxSet.toArray());
		addReturnData("menu", menulist);
		addReturnData("cygn", cygn);
		addReturnData("mk", mkList);

		addReturnData("userid", UserInfoUtil.getUserId());
		addReturnData("username", UserInfoUtil.getUserName());
		addReturnData("orgname", UserInfoUtil.getOrgName());
		// 应用名称
		addReturnData("appName", commonService.getApplicationName());
		String uri = "";
		String name = "";
		// The home page comes from the SYSU001 option; when it is empty or names no module,
		// homePage and homeName are sent as empty strings, not left out.
		String mkid = commonService.getStringOptionValue("SYSU001");
		if (mkid != null && mkid.length() > 0) {
			Yymk params = new Yymk();
			params.setMkid(mkid);
			Yymk exist = yyzjDao.queryByEntity(params);
			if (exist != null) {
				uri = exist.getUrl();
				name = exist.getMkmc();
			}
		}
		addReturnData("homePage", uri);
		addReturnData("homeName", name);
		// Every value added above is collected in the thread's return data, and that shared object
		// is what this method returns.
		return ThreadContext.getReturnData();
	}

	@Override
	public boolean login(String userid, String password) {
		User param = new User();
		// The id is upper-cased for the lookup, but the password check below receives the id
		// exactly as typed.
		param.setUserid(StringUtils.upperCase(userid));
		User user = userDao.queryByEntity(param);
		if (user == null) {
			setReturnMessage("用户不存在！");
			return false;
		} else if (StringUtils.equalsIgnoreCase(user.getTybz(), "Y")) {
			setReturnMessage("用户已禁用！");
			return false;
		}
		if (user != null && PasswordDesign.verify(userid, password, user.getPassword())) {
			MapList userInfo = new MapList();
			userInfo.put("userid", user.getUserid());
			userInfo.put("username", user.getUsername());
			userInfo.put("superuser", user.getSuperuser());
			userInfo.put("orgname", user.getBmid());

			userInfo.put("logintime", new Date());
			userInfo.put("newlogin", true);
			//重置用户标识
			String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			userInfo.put("token", token);
			//获取用户角色
			UserRoleCondition userRoleCondition =new UserRoleCondition();
			userRoleCondition.setUserid(user.getUserid());
			RecordSet<UserRoleVO> userRoleVORecords = userRoleService.queryRoleByUser(userRoleCondition);
			// A LinkedHashSet drops repeated role ids but keeps the order the role query returned
			// them in.
			Set<String> roles =new LinkedHashSet<>();
			if (userRoleVORecords!=null && userRoleVORecords.getRecords()!=null){
				for (UserRoleVO userRoleVO : userRoleVORecords.getRecords()) {
					roles.add(userRoleVO.getRoleid());
				}
			}
			UserInfoUtil.setRoles(roles);
			UserInfoUtil.setUserInfo(userInfo);
			addReturnData("userid", user.getUserid());
			addReturnData("username", user.getUsername());
			addReturnData("orgname", user.getBmid());
			addReturnData("email", user.getEmail());
			addReturnData("superuser", user.getSuperuser());
			addReturnData("appName", commonService.getApplicationName());
			addReturnData("token",token);
			//登录状态维护
			UserInfoUtil.tokenUserMap.put(token,userInfo);
			return true;
		} else {

			setReturnMessage("密码不正确！");
			return false;
		}
	}
	@Override
	public boolean wyylogin(String userid) {
		User param = new User();
		param.setUserid(StringUtils.upperCase(userid));
		User user = userDao.queryByEntity(param);
		if (user != null) {
			MapList userInfo = new MapList();
			userInfo.put("userid", user.getUserid());
			userInfo.put("username", user.getUsername());
			userInfo.put("superuser", user.getSuperuser());
			userInfo.put("orgname", user.getBmid());
			UserInfoUtil.setUserInfo(userInfo);
			addReturnData("userid", user.getUserid());
			addReturnData("username", user.getUsername());
			addReturnData("email", user.getEmail());
			addReturnData("superuser", user.getSuperuser());
			return true;
		} else {

			setReturnMessage("用户名或密码不正确！");
			return false;
		}
	}
	@Override
	public void logout() {
		// Only clears the user info held by UserInfoUtil. Any token put into tokenUserMap at login
		// is not touched here.
		UserInfoUtil.clearUserInfo();
	}

	/**
	 * Finds the component row by component id and updates it if it exists, or inserts it if not.
	 * The returned row lets the caller read its reg flag.
	 */
	private Yyzj updateYYZJ(ModuleComponent component) {
		boolean updateFlag = true;
		Yyzj yyzj = frameDao.queryById(Yyzj.class, component.getId());
		if (yyzj == null) {
			yyzj = new Yyzj();
			// A component inserted for the first time starts unregistered ("N"). The install
			// methods write its modules only when reg is "Y", so a new component's modules are not
			// written until register is called.
			yyzj.setReg("N");
			updateFlag = false;
		}
		yyzj.setZjid(component.getId());
		yyzj.setZjmc(component.getName());
		yyzj.setZjm(component.getZjm());
		yyzj.setVersion(component.getVersion());
		if (updateFlag) {
			frameDao.update(yyzj);
		} else {
			frameDao.insert(yyzj);
		}
		return yyzj;

	}

	/**
	 * Builds the module row from the parsed module but writes nothing. The "I" or "U" flag tells
	 * updateModules which batch the row goes to.
	 */
	private Yymk updateYYMK(Module module) {
		Yymk param = new Yymk();
		param.setMkid(module.getMkid());
		Yymk yymk = frameDao.queryByKey(param);
		boolean updateFlag = true;
		if (yymk == null) {
			yymk = new Yymk();
			updateFlag = false;
		}
		yymk.setMkid(module.getMkid());
		yymk.setMkmc(module.getMkmc());
		yymk.setFmkid(module.getFmkid());
		yymk.setUrl(module.getUrl());
		yymk.setFlid(module.getFlid());
		yymk.setZjm(module.getZjm());
		yymk.setZjid(module.getZjid());
		yymk.setPage(module.getPage());
		yymk.setGnlx(module.getGnlx());
		yymk.setPosition(module.getPostion());
		// Modules coming from a component are always marked as not user-defined ("N"), even when
		// the stored row said otherwise.
		yymk.setZdy("N");
		if (updateFlag) {
			yymk.setFlag("U");
		} else {
			yymk.setFlag("I");
		}
		return yymk;
	}

	/**
	 * Builds the menu entry for a module. A new entry takes every field from the module, while an
	 * existing one keeps its name and position and only has its id and type refreshed.
	 */
	private Menus updateMenus(Module module) {
		Menus param = new Menus();
		param.setMkid(module.getMkid());
		Menus menus = frameDao.queryByEntity(param);
		if (menus == null) {
			menus = new Menus();
			menus.setMkid(module.getMkid());
			menus.setFmkid(module.getFmkid());
			// New menu positions are shifted by 1000 from the module's position, so a module at
			// position 5 gets menu position 1005.
			menus.setPosition(1000 + module.getPostion());
			menus.setType(module.getFlid());
			menus.setName(module.getMkmc());
			menus.setZdy("N");
			menus.setFlag("I");
		} else {
			if (StringUtils.equalsIgnoreCase(menus.getFmkid(), module.getMkid())) {
				menus.setFmkid(module.getFmkid());
			}
			menus.setMkid(module.getMkid());
			menus.setType(module.getFlid());
			// An existing menu keeps its own zdy value; it is set to "N" only when it is empty.
			if (StringUtils.isEmpty(menus.getZdy())) {
				menus.setZdy("N");
			}
			menus.setFlag("U");
		}
		return menus;
	}

	/**
	 * Parameters are keyed by parameter id together with component id, so the same parameter id
	 * under two components gives two separate rows.
	 */
	private Xtcs updateXtcs(ModuleParams moduleParams) {
		Xtcs param = new Xtcs();
		param.setCsid(moduleParams.getCsid());
		param.setZjid(moduleParams.getZjid());
		Xtcs xtcs = frameDao.queryByKey(param);
		if (xtcs == null) {
			xtcs = new Xtcs();
			xtcs.setCsid(moduleParams.getCsid());
			xtcs.setZjid(moduleParams.getZjid());
			xtcs.setCslx(moduleParams.getCslx());
			xtcs.setCsmc(moduleParams.getCsmc());
			xtcs.setCssm(moduleParams.getCssm());
			xtcs.setQsz(moduleParams.getQsz());
			xtcs.setQszsm(moduleParams.getQszsm());
			xtcs.setZy(moduleParams.getZy());
			xtcs.setZlx(moduleParams.getZlx());
			xtcs.setFlag("I");
		} else {
			xtcs = new Xtcs();
			xtcs.setCsid(moduleParams.getCsid());
			xtcs.setZjid(moduleParams.getZjid());
			xtcs.setCslx(moduleParams.getCslx());
			xtcs.setCsmc(moduleParams.getCsmc());
			xtcs.setCssm(moduleParams.getCssm());
			xtcs.setQsz(moduleParams.getQsz());
			xtcs.setQszsm(moduleParams.getQszsm());
			xtcs.setZy(moduleParams.getZy());
			xtcs.setZlx(moduleParams.getZlx());
			xtcs.setFlag("U");
		}
		return xtcs;

	}
	/**
	 * Returns the module named by a disable entry, plus, when zmkty is "Y", every module below it.
	 * If the module is not found, the list is empty and nothing is disabled.
	 */
	private List<Yymk> updateTyyymk(ModuleTymk moduleTymk) {
		List<Yymk> list =new ArrayList<>();
			Yymk param = new Yymk();
			param.setMkid(moduleTymk.getMkid());
		Yymk yymk = frameDao.queryByKey(param);
		if (yymk != null) {
			if ("Y".equals(moduleTymk.getZmkty())) {
				//子模块一并停用时，递归收集其下所有子模块
				List<Yymk> child = yymkDao.queryChild(yymk.getMkid());
				getZmk(list,child);
			}
			// Descendants are added first and the named module last.
			list.add(yymk);
		}
		return list;
	}

	/**
	 * Walks the tree depth-first, asking yymkDao for each module's children. A module's direct
	 * children are all appended before any of their own children.
	 */
	private void getZmk(List<Yymk> yymks,List<Yymk> childmk){
		if(childmk == null || childmk.size() == 0 ){
			return;
		}
		yymks.addAll(childmk);
		for(Yymk yymk:childmk){
			List<Yymk> child = yymkDao.queryChild(yymk.getMkid());
			getZmk(yymks,child);
		}
	}

	private Mkcz updateMkcz(ModuleOperate moduleOperate) {
		Mkcz param = new Mkcz();
		param.setMkid(moduleOperate.getMkid());
		param.setCzid(moduleOperate.getCzid());
		Mkcz mkcz = frameDao.queryByKey(param);
		// An operation with no value given defaults to "Y".
		String value = StringUtils.isEmpty(moduleOperate.getValue()) ? "Y": moduleOperate.getValue();
		if (mkcz == null) {
			mkcz = new Mkcz();
			mkcz.setCzid(moduleOperate.getCzid());
			mkcz.setCzmc(moduleOperate.getCzmc());
			mkcz.setMkid(moduleOperate.getMkid());
			mkcz.setValue(value);
			mkcz.setFlag("I");
		} else {
			mkcz = new Mkcz();
			mkcz.setCzid(moduleOperate.getCzid());
			mkcz.setCzmc(moduleOperate.getCzmc());
			mkcz.setMkid(moduleOperate.getMkid());
			mkcz.setValue(value);
			mkcz.setFlag("U");
		}
		return mkcz;
	}

	/**
	 * Print settings are matched on module id, default type and entity together, so one module can
	 * hold several print rows that differ in either of the last two.
	 */
	private PrintConf updatePrintConf(ModulePrint modulePrint) {
		PrintConf param = new PrintConf();
		param.setMkid(modulePrint.getMkid());
		param.setDeftype(modulePrint.getDefType());
		param.setEntity(modulePrint.getEntity());
		PrintConf printConf = frameDao.queryByEntity(param);
		if (printConf == null) {
			printConf = new PrintConf();
			printConf.setMkid(modulePrint.getMkid());
			printConf.setType(modulePrint.getType());
			printConf.setDeftype(modulePrint.getDefType());
			printConf.setUrl(modulePrint.getUrl());
			printConf.setEntity(modulePrint.getEntity());
			printConf.setFlag("I");
		} else {
			printConf.setMkid(modulePrint.getMkid());
			printConf.setType(modulePrint.getType());
			printConf.setDeftype(modulePrint.getDefType());
			printConf.setUrl(modulePrint.getUrl());
			printConf.setEntity(modulePrint.getEntity());
			printConf.setFlag("U");
		}
		return printConf;
	}

	/**
	 * An existing workflow keeps its stored content; content is set only when the workflow is
	 * created.
	 */
	private Wfdef updateWorkFlow(ModuleWorkFlow moduleWorkFlow) {
		Wfdef wfdefParam = new Wfdef();
		wfdefParam.setWfid(moduleWorkFlow.getWfid());
		Wfdef wfdef = frameDao.queryByEntity(wfdefParam);
		if (wfdef == null) {
			wfdef = new Wfdef();
			wfdef.setWfid(moduleWorkFlow.getWfid());
			wfdef.setWfname(moduleWorkFlow.getName());
			wfdef.setSm(moduleWorkFlow.getName());
			wfdef.setContent(moduleWorkFlow.getContent());
			wfdef.setMkid(moduleWorkFlow.getMkid());
			wfdef.setZtlist(moduleWorkFlow.getState());
			wfdef.setFlag("I");
		} else {
			wfdef.setWfname(moduleWorkFlow.getName());
			wfdef.setSm(moduleWorkFlow.getName());
			wfdef.setMkid(moduleWorkFlow.getMkid());
			wfdef.setZtlist(moduleWorkFlow.getState());
			wfdef.setFlag("U");
		}
		return wfdef;
	}

	/**
	 * Syncs every module of one component and then deletes what the component no longer lists. The
	 * component's menus and parameter arrays must not be null, and neither may each module's
	 * operation and print arrays.
	 */
	private void updateModules(ModuleComponent component) {
		String[] modules = new String[component.getMenus().length];
		List<Menus> insertMenus = new ArrayList<>();
		List<Menus> updateMenus = new ArrayList<>();

		List<Xtcs> insertXtcs = new ArrayList<>();
		List<Xtcs> updateXtcs = new ArrayList<>();

		List<Yymk> insertYymk = new ArrayList<>();
		List<Yymk> updateYymk = new ArrayList<>();

		List<Mkcz> insertMkcz = new ArrayList<>();
		List<Mkcz> updateMkcz = new ArrayList<>();

		List<PrintConf> insertPrintConf = new ArrayList<>();
		List<PrintConf> updatePrintConf = new ArrayList<>();

		List<Wfdef> insertWfdef = new ArrayList<>();
		List<Wfdef> updateWfdef = new ArrayList<>();

		List<SqlMap.Param> mkczParamList = new ArrayList<>();

		// Items whose data state is Update join the update batches, and everything else is
		// inserted.
		for (int i = 0; i < component.getMenus().length; i++) {
			Module module = component.getMenus()[i];
			// Every module id is collected here so that, at the end, the component's modules
			// missing from this array can be deleted.
			modules[i] = module.getMkid();
			//子模块功能
			Yymk yymk = updateYYMK(module);
			if (yymk.getDataState() == BaseEntity.DataState.Update) {
				updateYymk.add(yymk);
			} else {
				insertYymk.add(yymk);
			}
			//菜单
			Menus menus = updateMenus(module);
			if (menus.getDataState() == BaseEntity.DataState.Update) {
				updateMenus.add(menus);
			} else {
				insertMenus.add(menus);
			}


			//操作权限
			List<String> mkczList = new ArrayList<>();
			for (ModuleOperate moduleOperate : module.getModuleOperates()) {
				Mkcz mkcz = updateMkcz(moduleOperate);
				if (mkcz.getDataState() == BaseEntity.DataState.Update) {
					updateMkcz.add(mkcz);
				} else {
					insertMkcz.add(mkcz);
				}
				mkczList.add(moduleOperate.getCzid());
			}
			// A module that declares no operations adds no entry, so no operation deletion is
			// requested for it.
			if (mkczList.size() > 0) {
				// The operation ids are joined as a quoted list: ids add and del become
				// 'add','del'. This list is paired with the module id for deleting operations that
				// are no longer declared.
				StringBuffer paramBuff = new StringBuffer();
				for (String str : mkczList) {
					if (paramBuff.length() > 0) {
						paramBuff.append(",");
					}
					paramBuff.append("'");
					paramBuff.append(str);
					paramBuff.append("'");
				}
				SqlMap.Param param = new SqlMap.Param(module.getMkid(), paramBuff.toString());
				mkczParamList.add(param);
			}
			//打印控制
			for (ModulePrint modulePrint : module.getModulePrints()) {
				PrintConf printConf = updatePrintConf(modulePrint);
				if (printConf.getDataState() == BaseEntity.DataState.Update) {
					updatePrintConf.add(printConf);
				} else {
					insertPrintConf.add(printConf);
				}
			}
			//工作流
			if (module.getModuleWorkFlow() != null) {
				Wfdef wfdef = updateWorkFlow(module.getModuleWorkFlow());
				if (wfdef.getDataState() == BaseEntity.DataState.Update) {
					updateWfdef.add(wfdef);
				} else {
					insertWfdef.add(wfdef);
				}
			}
		}

		//参数控制
		for (int i = 0; i < component.getParam().length; i++) {
			Xtcs xtcs = updateXtcs(component.getParam()[i]);
			if ("I".equalsIgnoreCase(xtcs.getFlag())) {
				insertXtcs.add(xtcs);
			} else {
				updateXtcs.add(xtcs);
			}
		}

		// All inserts run before all updates, and the deletions run last, after every declared row
		// has been written.
		frameDao.batchAdd(insertYymk);
		frameDao.batchAdd(insertMenus);
		frameDao.batchAdd(insertMkcz);
		frameDao.batchAdd(insertPrintConf);
		frameDao.batchAdd(insertWfdef);

		frameDao.batchUpdate(updateYymk);
		frameDao.batchUpdate(updateMenus);
		frameDao.batchUpdate(updateMkcz);
		frameDao.batchUpdate(updatePrintConf);
		frameDao.batchUpdate(updateWfdef);

		frameDao.batchAdd(insertXtcs);
		frameDao.batchUpdate(updateXtcs);
		// This deletes each listed module's operations that are absent from its quoted id list,
		// then the component's modules absent from the modules array.
		mkczDao.deleteNotExistsMkcz(mkczParamList);
		yyzjDao.deleteNotExistsModules(component.getId(), modules);

	}


	@Override
	@Transactional
	public void register(ModuleComponent component) {
		yyzjDao.register(component.getId());
		updateModules(component);
		List<Yymk> tyyymk = new ArrayList<>();

		for (int i = 0; i < component.getTymks().length; i++) {
			List<Yymk> yymks = updateTyyymk(component.getTymks()[i]);
			tyyymk.addAll(yymks);
		}
		// Disabling only sets tybz to "Y" and updates the rows; nothing is deleted.
		tyyymk.forEach(x->x.setTybz("Y"));
		frameDao.batchUpdate(tyyymk);
	}

	@Override
	@Transactional
	public void unRegister(String id) {
		// For this one component id only unRegister runs, so its module rows stay. Every other id
		// first has all module rows with that component id deleted.
		if(StringUtils.equalsIgnoreCase("101000000",id)){
			//基础模块不允许删除
			yyzjDao.unRegister(id);
		}else{
			Yymk yymkParams = new Yymk();
			yymkParams.setZjid(id);
			yyzjDao.deleteByEntity(yymkParams);
			yyzjDao.unRegister(id);
		}
	}

	@Override
	public void extract(String zjid) {
		List<ModuleComponent> componentList = ModuleManager.getInstance().getComponentList();
		for (ModuleComponent component : componentList) {
			if (!zjid.equals(component.getId())) {
				continue;
			}
			installComponent(component);
		}
	}

	@Override
	public boolean autologin(String userid) {
		User param = new User();
		param.setUserid(StringUtils.upperCase(userid));
		User user = userDao.queryByEntity(param);
		if (user == null) {
			throw new RuntimeException("用户[" + userid + "]不存在");
		}

		MapList userInfo = new MapList();
		userInfo.put("userid", user.getUserid());
		userInfo.put("username", user.getUsername());
		userInfo.put("superuser", user.getSuperuser());
		userInfo.put("orgname", user.getBmid());

		userInfo.put("newlogin", true);
		UserInfoUtil.setUserInfo(userInfo);
		addReturnData("userid", user.getUserid());
		addReturnData("username", user.getUsername());
		addReturnData("email", user.getEmail());
		addReturnData("orgname", user.getBmid());
		addReturnData("superuser", user.getSuperuser());
		addReturnData("appName", commonService.getApplicationName());
		return true;
	}

	/**
	 * 修改密码验证
	 * 
	 * @param userid
	 * @param password
	 * @param newpwd
	 * @param confirmpwd
	 */
	@Override
	public void passwd(String userid, String password, String newpwd, String confirmpwd) {
		User param = new User();
		param.setUserid(StringUtils.upperCase(userid));
		User user = userDao.queryByEntity(param);
		// The current password is hashed with the upper-cased id and then checked against the
		// stored hash. A missing user and a wrong password both give the same error.
		if (user != null
				&& PasswordDesign.verify(userid, PasswordDesign.passwordMD5(StringUtils.upperCase(userid), password.trim()), user.getPassword())) {
			// Blank checks are done after trimming, so a new password made only of spaces counts
			// as empty.
			if (newpwd == null || newpwd.trim().length() == 0 || confirmpwd == null || confirmpwd.trim().length() == 0){
				throw new RuntimeException("新密码不能为空");
			}
			if(!newpwd.trim().equals(confirmpwd.trim())) {
				throw new RuntimeException("新密码两次输入不一致");
			}
			String pwd=PasswordDesign.passwordMD5(userid, newpwd.trim());
			user.setPassword(pwd);
			userDao.update(user);

		} else {
			throw new RuntimeException("当前密码不正确");
		}
	}

	@Override
	@Transactional
	public void installComponent(ModuleComponent component) {
		if (component == null) {
			setReturnMessage("参数错误！");
			return;
		}
		if (component.getId() == null) {
			setReturnMessage("组件号为空,组件信息不正确！");
			return;
		}
		System.out.println("Install Component: " + component.getName());
		long start = System.currentTimeMillis();
		Yyzj yyzj = updateYYZJ(component);
		System.out.println("Cost Time: " + (System.currentTimeMillis() - start) + " ms");
		start = System.currentTimeMillis();
		// Modules are written only for a component already registered. The disable list below is
		// applied whether or not it is registered.
		if ("Y".equalsIgnoreCase(yyzj.getReg())) {
			updateModules(component);
		}
		List<Yymk> tyyymk = new ArrayList<>();

		for (int i = 0; i < component.getTymks().length; i++) {
			List<Yymk> yymks = updateTyyymk(component.getTymks()[i]);
			tyyymk.addAll(yymks);
		}
		tyyymk.forEach(x->x.setTybz("Y"));
		frameDao.batchUpdate(tyyymk);
		System.out.println("Cost Time: " + (System.currentTimeMillis() - start) + " ms");
	}

	@Override
	public void installAllComponent() {
		// Installs every component that ModuleManager has loaded, removes stored components that
		// are no longer loaded, and then applies every component's disable list.
		List<ModuleComponent> componentList = ModuleManager.getInstance().getComponentList();
		List<String> components = new ArrayList<>();
		for (ModuleComponent component : componentList) {
			// One component with a null id stops the whole run with a message, so no uninstall and
			// no disabling happen at all.
			if (component.getId() == null) {
				setReturnMessage("组件号为空,组件信息不正确！");
				return;
			}
			// A component with an empty id is skipped and not added to the kept list, so any
			// stored component with that id is treated as no longer present.
			if (StringUtils.isEmpty(component.getId())) {
				continue;
			}
			System.out.println("Install Component: " + component.getName());
			long start = System.currentTimeMillis();
			Yyzj yyzj = updateYYZJ(component);
			System.out.println("Cost Time: " + (System.currentTimeMillis() - start) + " ms");
			start = System.currentTimeMillis();
			if ("Y".equalsIgnoreCase(yyzj.getReg())) {
				updateModules(component);
			}
			components.add(component.getId());
			System.out.println("Cost Time: " + (System.currentTimeMillis() - start) + " ms");
		}
		// The uninstall runs only after every component has been installed, so it sees the full
		// set of ids that are still present.
		uninstallNotExistsComponent(components.toArray(new String[components.size()]));
		List<Yymk> tyyymk = new ArrayList<>();
		// Disable lists are read from all loaded components, including the ones skipped above for
		// an empty id.
		for (ModuleComponent component : componentList) {
			for (int i = 0; i < component.getTymks().length; i++) {
				List<Yymk> yymks = updateTyyymk(component.getTymks()[i]);
				tyyymk.addAll(yymks);
			}
		}
		tyyymk.forEach(x->x.setTybz("Y"));
		frameDao.batchUpdate(tyyymk);

	}

	/**
	 * 该模块读取的是jar包里面的xml
	 *
	 * @param id
	 */
	private void uninstallComponent(String id) {
		// The component described by the module.xml on the classpath can never be uninstalled; the
		// method returns with a message instead.
		try (InputStream inputStream = this.getClass().getResourceAsStream("/module.xml")) {
			ModuleComponent component = ModuleManager.getInstance().parse(inputStream);
			if (id.equalsIgnoreCase(component.getId())) {
				setReturnMessage(component.getName() + "不允许卸载！");
				return;
			}
			yyzjDao.unInstall(id);
		} catch (DocumentException | IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void uninstallNotExistsComponent(String[] components) {
		// Asks for the stored components whose ids are not in the given array, and uninstalls them
		// one by one.
		List<Yyzj> yyzjList = yyzjDao.queryNotExistsYYZJ(components);
		for (Yyzj yyzj : yyzjList) {
			uninstallComponent(yyzj.getZjid());
		}
	}

}
