/*
 * A word piece that also records whether the player has applied it, in a flag that starts false.
 */
package com.daltedex.module_idiomhero.crosswords.data;

/**
 * 待拖拽的Piece，继承自WordPiece，多了一个isApplied字段
 */
public class AnswerWordPiece extends WordPiece {
    public AnswerWordPiece(String word, int correctX, int correctY) {
        super(word, correctX, correctY);
    }

    private boolean isApplied;

    public boolean isApplied() {
        return isApplied;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }


}
