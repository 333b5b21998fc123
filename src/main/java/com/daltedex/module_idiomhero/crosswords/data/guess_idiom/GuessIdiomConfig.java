/*
 * Turns a GuessIdiomBean into board state: the shared level list plus an 8 by 4 grid of unfixed
 * WordPiece objects, one per answer character. The constructor fills a row for each level.
 * setSpareData stores one replacement level, and changeData later swaps it into a slot and
 * rebuilds that row. changeData can only succeed after setSpareData has found a level.
 */
package com.daltedex.module_idiomhero.crosswords.data.guess_idiom;

import android.text.TextUtils;

import com.daltedex.module_idiomhero.crosswords.data.WordPiece;

import java.util.ArrayList;
import java.util.List;

public class GuessIdiomConfig {
    private final int MININUM_SCALE = 7;
    private int changeTimes;


    private ArrayList<GuessIdiomBean.LevelData> levelDataList;
    private GuessIdiomBean.LevelData levelData;
    /**
     * wordPieceMap[i][j]表示第i个词语中的第j个汉字, 算法会填充所有字格, 最多8个,一个词第4个字,所以是8*4
     */
    private WordPiece wordPieceMap[][] = new WordPiece[8][4];

    private int SCALE = 1;

    /**
     * A null bean or null level list leaves the level list and every grid cell null. The grid is 8
     * by 4, so there must be at most 8 levels and each idiom at most 4 characters; more throws
     * ArrayIndexOutOfBoundsException.
     */
    public GuessIdiomConfig(GuessIdiomBean guessIdiomBean) {
        if (guessIdiomBean == null || guessIdiomBean.getLevelDataList() == null) {
            return;
        }
        changeTimes = guessIdiomBean.getChange();
        levelDataList = guessIdiomBean.getLevelDataList();
        changeTimes = guessIdiomBean.getChange();
        for (int i=0; i<levelDataList.size(); i++) {
            for (int j=0; j<levelDataList.get(i).getRight().length(); j++) {
                // substring(j, j + 1) takes one character at a time. For 五彩缤纷, j runs 0 to 3, so
                // cells [i][0] to [i][3] receive 五, 彩, 缤, 纷, each tagged with its position j.
                if (!TextUtils.isEmpty(levelDataList.get(i).getRight().substring(j, j + 1))) {
                    WordPiece wordPiece = new WordPiece(levelDataList.get(i).getRight().substring(j, j + 1), j);
                    wordPiece.setFixed(false);
                    wordPieceMap[i][j] = wordPiece;
                }
            }
        }
    }

    public void setSpareData(GuessIdiomBean guessIdiomBean){
        if(guessIdiomBean.getLevelDataList()!=null&&guessIdiomBean.getLevelDataList().size()>0){
            levelData = guessIdiomBean.getLevelDataList().get(0);
        }
    }

    /**
     * Puts the spare level into slot index and rewrites that grid row. If a shorter idiom replaces
     * a longer one, cells past its length keep their old pieces. Returns false and changes nothing
     * when no spare level was set.
     */
    public boolean changeData(int index){
        if(levelData != null) {
            levelDataList.set(index, levelData);
            for (int j = 0; j < levelDataList.get(index).getRight().length(); j++) {
                if (!TextUtils.isEmpty(levelDataList.get(index).getRight().substring(j, j + 1))) {
                    WordPiece wordPiece = new WordPiece(levelDataList.get(index).getRight().substring(j, j + 1), j);
                    wordPiece.setFixed(false);
                    wordPieceMap[index][j] = wordPiece;
                }
            }
        }
        return levelData != null;
    }

    public int getChangeTimes() {
        return changeTimes;
    }

    public List<GuessIdiomBean.LevelData> getLevelDataList(){
        return levelDataList;
    }

    public int getMININUM_SCALE() {
        return MININUM_SCALE;
    }

    public int getSCALE(){
        return SCALE;
    }

    public WordPiece[][] getWordPieceMap() {
        return wordPieceMap;
    }

}
