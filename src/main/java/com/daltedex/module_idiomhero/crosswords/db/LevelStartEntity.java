package com.daltedex.module_idiomhero.crosswords.db;

/**
 * One row of level_start: the star count earned on a level, keyed by level index.
 */
public class LevelStartEntity {
    /**
     * Primary key; saving again with the same index replaces the earlier row.
     */
    private int level_Index;
    /**
     * 每关的星星数量
     */
    private int star_count;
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

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "LevelStartEntity{" +
                "level_Index=" + level_Index +
                ", star_count=" + star_count +
                ", extra='" + extra + '\'' +
                '}';
    }
}
