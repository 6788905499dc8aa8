/*
 * DAO for users, adding nothing beyond BaseDao.
 */
package com.galnonor.kzzx.dao;

import com.galnonor.common.base.dao.BaseDao;

public interface UserDao extends BaseDao {
}
