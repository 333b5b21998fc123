/*
 * Holds one level as three nested objects: LevelDataBean wraps DataBean, which wraps ConfBean with
 * the level id and its lists. There are no setters or constructors, so nothing in this class fills
 * the fields. A getter on a field never set returns null, or 0 for id. The lists posx, posy and
 * answer are not checked for matching length here.
 */
package com.daltedex.module_idiomhero.crosswords.data;

import java.util.List;

/**
 * A level file: {"data":{"conf":{"id", "idiom", "word", "posx", "posy", "answer"}}}.
 */
public class LevelDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ConfBean conf;

        public ConfBean getConf() {
            return conf;
        }
    }

    public static class ConfBean {
        private int id;
        private List<String> idiom;
        private List<String> word;
        private List<Integer> posx;
        private List<Integer> posy;
        private List<Integer> answer;

        public int getId() {
            return id;
        }

        public List<String> getIdiom() {
            return idiom;
        }

        public List<String> getWord() {
            return word;
        }

        public List<Integer> getPosx() {
            return posx;
        }

        public List<Integer> getPosy() {
            return posy;
        }

        public List<Integer> getAnswer() {
            return answer;
        }
    }
}
