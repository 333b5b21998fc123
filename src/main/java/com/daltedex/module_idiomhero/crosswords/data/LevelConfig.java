/*
 * Builds one crossword level from its LevelDataBean. The constructor sizes a square grid and
 * places each word piece at its cell with y flipped. It also splits the pieces into fixed map
 * words and answer words the player must place. The getters only expose these results. If the bean
 * or its conf is missing, the grid and lists stay null. If the word and position lists differ in
 * length, the grid exists but the piece lists stay null.
 */
package com.daltedex.module_idiomhero.crosswords.data;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个游戏关卡的数据。
 * 能进行初始化，输出Piece地图Array
 */
public class LevelConfig {
    //背景格子的规模
    private int SCALE;
    //最小为7*7
    private final int MININUM_SCALE = 7;
    //本关卡的ID
    private int levelId;
    //本关卡的答案
    private List<String> idiomList;
    //地图，放入其中便可以得到对应的字和索引位置
    private WordPiece[][] wordPieceMap;
    //固定字Piece数组
    private List<WordPiece> mapWordList;
    //本局答案Piece数组
    private List<WordPiece> answerWordList;

    /**
     * 对地图规模等初始化
     * @param levelDataBean 本关卡的数据
     */
    public LevelConfig(LevelDataBean levelDataBean) {
        if (levelDataBean == null || levelDataBean.getData() == null || levelDataBean.getData().getConf() == null) {
            return;
        }

        levelId = levelDataBean.getData().getConf().getId();
        idiomList = levelDataBean.getData().getConf().getIdiom();

        List<String> words = levelDataBean.getData().getConf().getWord();
        List<Integer> posx = levelDataBean.getData().getConf().getPosx();
        List<Integer> posy = levelDataBean.getData().getConf().getPosy();
        // Holds indexes into words. A word whose index appears here becomes a movable answer
        // piece.
        List<Integer> answers = levelDataBean.getData().getConf().getAnswer();
        // For example, a largest posx of 8 and posy of 4 give max(7, 9, 5) = 9, a 9 by 9 grid.
        SCALE = calculateScale(posx, posy);
        int[] scales = new int[]{SCALE, SCALE};
        wordPieceMap = (WordPiece[][]) Array.newInstance(WordPiece.class, scales);

        if (words.size() != posx.size() || words.size() != posy.size()) {
            return;
        }
        mapWordList = new ArrayList<>();
        answerWordList = new ArrayList<>();
        for (int i = 0; i < words.size(); i ++) {
            int correctX = posx.get(i);
            // y轴方向翻转
            int correctY = SCALE - 1 - posy.get(i);
            if (correctX >= SCALE || correctY >= SCALE) {
                continue;
            }
            WordPiece wordPiece = new WordPiece(words.get(i), correctX, correctY);
            if (answers.contains(i)) {
                wordPiece.setFixed(false);
                answerWordList.add(wordPiece);
            } else {
                wordPiece.setFixed(true);
                mapWordList.add(wordPiece);
            }
            // The map is indexed [x][y]. A later word at the same cell overwrites the earlier one.
            wordPieceMap[correctX][correctY] = wordPiece;
        }
    }

    public WordPiece[][] getWordPieceMap() {
        return wordPieceMap;
    }


    public int getScale() {
        return SCALE;
    }

    public int getLevelId() {
        return levelId;
    }

    public List<String> getIdiomList() {
        return idiomList;
    }

    private int calculateScale(List<Integer> posx, List<Integer> posy) {
        int maxScale = MININUM_SCALE;
        int maxPosX = getMax(posx) + 1;
        int maxPosY = getMax(posy) + 1;
        maxScale = Math.max(maxScale, maxPosX);
        maxScale = Math.max(maxScale, maxPosY);
        return maxScale;
    }

    /**
     * Needs a non-empty list, because it starts from the first element.
     */
    private static int getMax(List<Integer> integers) {
        int maxNum = integers.get(0);
        for (int i = 1; i < integers.size(); i ++) {
            if (integers.get(i) > maxNum) {
                maxNum = integers.get(i);
            }
        }
        return maxNum;
    }
}
