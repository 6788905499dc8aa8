/*
 * Service contract for listing a user's YHQX permission rows.
 */
package com.galnonor.kzzx.service;

import com.galnonor.kzzx.persistent.Yhqx;

import java.util.List;

public interface YhqxService {

    /**
     * 用户的权限行：其中的模块不出现在该用户的菜单中
     */
    List<Yhqx> getRightListByUser(String userid);
}
