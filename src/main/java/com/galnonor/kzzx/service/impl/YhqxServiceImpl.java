/*
 * Lists every YHQX row for one user id, with the id bound as a parameter.
 */
package com.galnonor.kzzx.service.impl;

import com.galnonor.common.base.service.impl.BaseServiceImpl;
import com.galnonor.kzzx.persistent.Yhqx;
import com.galnonor.kzzx.service.YhqxService;
import com.galnonor.persistence.sql.SqlMap;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class YhqxServiceImpl extends BaseServiceImpl implements YhqxService {

    @Override
    public List<Yhqx> getRightListByUser(String userid) {
        // Returns an empty list when the user has no rows.
        return new SqlMap().append("select * from YHQX where YHQX_USERID = ?", userid).query(Yhqx.class);
    }
}
