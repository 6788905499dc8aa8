/*
 * Declares the menu and module queries; each passes yhqxArray to SqlUtil.getWhereNotEqualSql on
 * YYMK_MKID.
 */
package com.galnonor.framework.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.framework.vo.MenuVO;
import com.galnonor.kzzx.persistent.Yymk;

import java.util.List;

public interface FrameDao extends BaseDao {
    List<MenuVO> getModuleList(Object[] yhqxArray);

    List<Yymk> getCYGNList(Object[] yhqxArray);


    List<MenuVO> getMenusList(Object[] yhqxArray);
}
