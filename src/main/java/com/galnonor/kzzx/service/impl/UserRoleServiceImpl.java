/*
 * Reads a user's role ids from YHJS and wraps them in a RecordSet.
 */
package com.galnonor.kzzx.service.impl;

import com.galnonor.common.base.service.impl.BaseServiceImpl;
import com.galnonor.kzzx.service.UserRoleService;
import com.galnonor.kzzx.vo.UserRoleCondition;
import com.galnonor.kzzx.vo.UserRoleVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;

import org.springframework.stereotype.Service;

@Service
public class UserRoleServiceImpl extends BaseServiceImpl implements UserRoleService {

    @Override
    public RecordSet<UserRoleVO> queryRoleByUser(UserRoleCondition condition) {
        // The alias ROLEID matches UserRoleVO.roleid by field name in SqlMap.query, since that
        // class has no FieldMeta.
        return new RecordSet<>(new SqlMap().append("select YHJS_ROLEID as ROLEID from YHJS where YHJS_USERID = ?",
                condition.getUserid()).query(UserRoleVO.class));
    }
}
