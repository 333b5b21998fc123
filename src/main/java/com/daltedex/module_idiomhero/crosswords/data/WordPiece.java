/*
 * Holds one character of a level with its target grid cell (correctX, correctY). It also records
 * whether it is a fixed map piece or an answer piece the player moves.
 */
package com.daltedex.module_idiomhero.crosswords.data;

/**
 * 每一个字的实体，提供该字的正确索引位置和自身文字。
 * 会被放入地图中展示
 */
public class WordPiece {
    private String word;
    /**
     * False until setFixed is called.
     */
    private boolean isFixed;
    private int correctX;
    private int correctY;

    public WordPiece(String word, int correctX, int correctY) {
        this.word = word;
        this.correctX = correctX;
        this.correctY = correctY;
    }

    /**
     * Leaves correctY at 0.
     */
    public WordPiece(String word, int correctX) {
        this.word = word;
        this.correctX = correctX;
    }

    public String getWord() {
        return word;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }


    public boolean isFixed() {
        return isFixed;
    }


    public int getCorrectX() {
        return correctX;
    }

    public int getCorrectY() {
        return correctY;
    }
}
