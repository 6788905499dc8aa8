/*
 * DAO for application modules (YYMK) and their child lookup.
 */
package com.galnonor.kzzx.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.kzzx.persistent.Yymk;

import java.util.List;

public interface YymkDao extends BaseDao {

    List<Yymk> queryChild(String mkid);
}
