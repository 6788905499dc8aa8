/*
 * DAO contract for pruning module operations (MKCZ) that are no longer listed.
 */
package com.galnonor.kzzx.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.persistence.sql.SqlMap;

import java.util.List;

public interface MkczDao extends BaseDao {

    /**
     * 删除模块（name）中操作号不在 value（带引号、逗号分隔）内的操作
     */
    void deleteNotExistsMkcz(List<SqlMap.Param> params);
}
