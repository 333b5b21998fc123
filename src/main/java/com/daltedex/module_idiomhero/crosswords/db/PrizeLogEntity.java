/*
 * Plain holder for one prize log row: a level index and an optional extra string, each with a
 * getter and setter and no checks on either value.
 */
package com.daltedex.module_idiomhero.crosswords.db;

/**
 * One row of prize_log: a level whose reward was already granted, keyed by level index.
 */
public class PrizeLogEntity {
    /**
     * Primary key; saving again with the same index replaces the earlier row.
     */
    private int level_Index;
    /**
     * May be null, stored as SQL NULL.
     */
    private String extra;

    public int getLevel_Index() {
        return level_Index;
    }

    public void setLevel_Index(int level_Index) {
        this.level_Index = level_Index;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
