/*
 * Operations on the level_start table: insert or replace a level's star row, delete rows by level
 * index, list every row, and look up one level.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import java.util.List;

public interface LevelStarDao {
    //插入
    Long insert(LevelStartEntity hand);

    //删除
    int delete(LevelStartEntity hand);
    int deleteAll(List<LevelStartEntity> hands);

    //查询
    List<LevelStartEntity> queryAll();

    //查询
    LevelStartEntity findByLevelIndex(int levelIndex);
}
