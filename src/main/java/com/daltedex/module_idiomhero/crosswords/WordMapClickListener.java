/*
 * Receives the grid coordinates of a tapped blank cell.
 */
package com.daltedex.module_idiomhero.crosswords;

/**
 * 小方块点击接口
 */
public interface WordMapClickListener {
    void onClick(int x, int y);
}
