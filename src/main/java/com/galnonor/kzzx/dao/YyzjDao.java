/*
 * DAO contract for application components (YYZJ): registration flag, uninstall, and pruning rows
 * missing from given id lists.
 */
package com.galnonor.kzzx.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.kzzx.persistent.Yyzj;

import java.util.List;

public interface YyzjDao extends BaseDao {

    void register(String zjid);

    void unRegister(String zjid);

    /**
     * 删除组件及其模块
     */
    void unInstall(String zjid);

    void deleteNotExistsModules(String zjid, String[] mkids);

    List<Yyzj> queryNotExistsYYZJ(String[] zjids);
}
