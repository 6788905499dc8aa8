/*
 * Builds three SQL queries with SqlMap over the MENUS, YYMK, YYZJ and CYGN tables and maps the
 * rows onto MenuVO or Yymk. Each query drops rows whose TYBZ flag is 'Y'. Each also appends a
 * condition from SqlUtil.getWhereNotEqualSql on YYMK_MKID built from yhqxArray.
 */
package com.galnonor.framework.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.framework.dao.FrameDao;
import com.galnonor.framework.vo.MenuVO;
import com.galnonor.kzzx.persistent.Yymk;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.persistence.sql.SqlUtil;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("frameDao")
public class FrameDaoImpl extends BaseDaoImpl implements FrameDao {

    @Override
    public List<MenuVO> getModuleList(Object[] yhqxArray) {
        SqlMap sqlMap = new SqlMap();
        // MENUS joins YYMK on module id, and the left join keeps modules with no YYZJ row, leaving
        // YYZJ_ZJM null. isnull makes a null TYBZ count as 'N', so only an explicit 'Y' excludes a
        // row, and it defaults MENUS_TYPE to 'C'.
        sqlMap.append("select YYMK_ZJID, YYMK_MKID, YYMK_MKMC, YYMK_FLID, YYMK_URL, YYZJ_ZJM,")
                .append("  isnull(MENUS_TYPE, 'C') as MENUS_TYPE,MENUS_ICON")

                .append("from MENUS, YYMK")
                .append("  left join YYZJ on YYZJ_ZJID = YYMK_ZJID")
                .append("where MENUS_MKID = YYMK_MKID and isnull(MENUS_TYBZ, 'N') <> 'Y'")
                .append("  and isnull(YYMK_TYBZ, 'N') <> 'Y' ")
                .append("  and ").append(SqlUtil.getWhereNotEqualSql("YYMK_MKID", yhqxArray));
        return sqlMap.query(MenuVO.class);
    }

    @Override
    public List<MenuVO> getMenusList(Object[] yhqxArray) {
        SqlMap sqlMap = new SqlMap();
        // Unlike getModuleList, this takes the name from MENUS_NAME and keeps only YYMK_FLID 'C'
        // or 'F'. Rows are grouped by MENUS_FMKID and ordered by MENUS_POSITION, then MENUS_MKID,
        // within each group.
        sqlMap.append("select MENUS_FMKID as FMKID, MENUS_MKID as MKID, MENUS_NAME as MKMC, ")
                .append("  YYMK_FLID as FLID, YYMK_ZJID as ZJID, YYMK_URL as URL, YYMK_ZJM, YYZJ_ZJM,")
                .append("  isnull(MENUS_TYPE, 'C') as MENUS_TYPE, MENUS_POSITION,MENUS_ICON")
                .append("from MENUS, YYMK ")
                .append("  left join YYZJ on YYZJ_ZJID = YYMK_ZJID")
                .append("where MENUS_MKID = YYMK_MKID and isnull(MENUS_TYBZ, 'N') <> 'Y' ")
                .append("  and isnull(YYMK_TYBZ, 'N') <> 'Y' and (YYMK_FLID = 'C' or YYMK_FLID = 'F') ")
                .append("  and ").append(SqlUtil.getWhereNotEqualSql("YYMK_MKID", yhqxArray))
                .append("order by MENUS_FMKID, MENUS_POSITION, MENUS_MKID");
        return sqlMap.query(MenuVO.class);
    }

    @Override
    public List<Yymk> getCYGNList(Object[] yhqxArray) {
        SqlMap sqlMap = new SqlMap();
        // CYGN rows join YYMK on module id; only YYMK's TYBZ flag is checked, and the same 'C' or
        // 'F' filter on YYMK_FLID applies.
        sqlMap.append("select CYGN_MKID as MKID, YYMK_MKMC as MKMC, ")
                .append("   YYMK_URL as URL, YYMK_FLID,YYMK_ZJID ")
                .append("from CYGN, YYMK")
                .append("where CYGN_MKID = YYMK_MKID and isnull(YYMK_TYBZ,'N') <> 'Y' ")
                .append("  and (YYMK_FLID = 'C' or YYMK_FLID = 'F')")
                .append("  and ").append(SqlUtil.getWhereNotEqualSql("YYMK_MKID", yhqxArray));
        // With no direction given, rows come in ascending CYGN_COUNT order.
        sqlMap.append("order by CYGN_COUNT");

        return sqlMap.query(Yymk.class);
    }
}
