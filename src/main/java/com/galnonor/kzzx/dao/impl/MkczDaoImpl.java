/*
 * Deletes, for each module given as a Param, the MKCZ operations whose ids are not listed.
 */
package com.galnonor.kzzx.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.kzzx.dao.MkczDao;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.persistence.sql.SqlUtil;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MkczDaoImpl extends BaseDaoImpl implements MkczDao {

    @Override
    public void deleteNotExistsMkcz(List<SqlMap.Param> params) {
        for (SqlMap.Param param : params) {
            // Example: value "'A','B'" becomes "A,B", then [A, B].
            String[] czids = param.getValue().replace("'", "").split(",");
            // The trailing "and" is joined to the not-equal fragment by SqlMap's space; an empty
            // list runs no delete.
            new SqlMap().append("delete from MKCZ where MKCZ_MKID = ? and", param.getName())
                    .append(SqlUtil.getWhereNotEqualSql("MKCZ_CZID", czids)).execute();
        }
    }
}
