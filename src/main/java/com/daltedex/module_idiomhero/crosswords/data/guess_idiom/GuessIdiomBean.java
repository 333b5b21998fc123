/*
 * Holds one parsed set of idiom-guessing levels: a chance count plus a list of levels. Each level
 * pairs its answer idiom with an optional picture and a pool of single characters for the player
 * to choose from.
 */
package com.daltedex.module_idiomhero.crosswords.data.guess_idiom;

import java.util.ArrayList;
import java.util.List;

public class GuessIdiomBean {

    /**
     * chance : 1
     * title_list : [{"idiom":"五彩缤纷","pool":["斑","彩","缤","说","五","画","纷","缨"]}]
     */

    public int chance;
    public ArrayList<LevelData> title_list;

    /**
     * Returns the chance count, which GuessIdiomConfig stores as its change-times value.
     */
    public int getChange() {
        return chance;
    }


    public ArrayList<LevelData> getLevelDataList() {
        return title_list;
    }

    public static class LevelData {
        /**
         * idiom : 五彩缤纷
         * pool : ["斑","彩","缤","说","五","画","纷","缨"]
         */

        public String idiom;
        public String pic;
        public List<String> pool;

        public String getRight() {
            return idiom;
        }

        public String getPic() {
            return pic;
        }

        public List<String> getPool() {
            return pool;
        }
    }
}
