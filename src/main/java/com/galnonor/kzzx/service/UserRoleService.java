/*
 * Service contract for listing role ids held by one user.
 */
package com.galnonor.kzzx.service;

import com.galnonor.kzzx.vo.UserRoleCondition;
import com.galnonor.kzzx.vo.UserRoleVO;
import com.galnonor.persistence.sql.RecordSet;

public interface UserRoleService {

    RecordSet<UserRoleVO> queryRoleByUser(UserRoleCondition condition);
}
