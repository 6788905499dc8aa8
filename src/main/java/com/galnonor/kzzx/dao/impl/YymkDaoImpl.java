/*
 * Repository that reads YYMK rows by parent module id.
 */
package com.galnonor.kzzx.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.kzzx.dao.YymkDao;
import com.galnonor.kzzx.persistent.Yymk;
import com.galnonor.persistence.sql.SqlMap;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class YymkDaoImpl extends BaseDaoImpl implements YymkDao {

    @Override
    public List<Yymk> queryChild(String mkid) {
        // Returns only direct children, not deeper descendants.
        return new SqlMap().append("select * from YYMK where YYMK_FMKID = ?", mkid).query(Yymk.class);
    }
}
