/*
 * Operations on the prize_log table, which keys each row by level index with optional extra text:
 * insert or replace, delete, list all, and find one.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import java.util.List;

public interface PrizeLogDao {
    //插入
    Long insert(PrizeLogEntity hand);

    //删除
    int delete(PrizeLogEntity hand);
    int deleteAll(List<PrizeLogEntity> hands);

    //查询
    List<PrizeLogEntity> queryAll();

    //查询
    PrizeLogEntity findByIndex(int levelIndex);

}
