/*
 * Repository for application components. It writes the YYZJ_REG flag, removes a component together
 * with its YYMK modules, and deletes or queries rows whose ids are outside a given list. Each call
 * builds and runs its own SqlMap statement.
 */
package com.galnonor.kzzx.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.kzzx.dao.YyzjDao;
import com.galnonor.kzzx.persistent.Yyzj;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.persistence.sql.SqlUtil;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class YyzjDaoImpl extends BaseDaoImpl implements YyzjDao {

    @Override
    public void register(String zjid) {
        // Sets the flag to 'Y'; unRegister below sets 'N' for the same row.
        new SqlMap().append("update YYZJ set YYZJ_REG = 'Y' where YYZJ_ZJID = ?", zjid).execute();
    }

    @Override
    public void unRegister(String zjid) {
        new SqlMap().append("update YYZJ set YYZJ_REG = 'N' where YYZJ_ZJID = ?", zjid).execute();
    }

    @Override
    public void unInstall(String zjid) {
        // Modules go first, then the component row; the two deletes are separate statements.
        new SqlMap().append("delete from YYMK where YYMK_ZJID = ?", zjid).execute();
        new SqlMap().append("delete from YYZJ where YYZJ_ZJID = ?", zjid).execute();
    }

    @Override
    public void deleteNotExistsModules(String zjid, String[] mkids) {
        // Keeps this component's modules whose ids are in mkids and deletes the rest.
        new SqlMap().append("delete from YYMK where YYMK_ZJID = ? and", zjid)
                .append(SqlUtil.getWhereNotEqualSql("YYMK_MKID", mkids)).execute();
    }

    @Override
    public List<Yyzj> queryNotExistsYYZJ(String[] zjids) {
        // Returns components whose ids are not in zjids, typed as Yyzj.
        return new SqlMap().append("select * from YYZJ where").append(SqlUtil.getWhereNotEqualSql("YYZJ_ZJID", zjids))
                .query(Yyzj.class);
    }
}
