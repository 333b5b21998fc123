/*
 * Gson-mapped item holding a words string, a position and two candidate words under the JSON names
 * rightword and leftword, plus a correctWord that carries no JSON name annotation. The two
 * correctness checks compare the stored answer against each candidate, and equality and hashing
 * depend on words alone.
 */
package com.daltedex.module_idiomhero.crosswords.pet;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CompeteBean {

    @SerializedName("words")
    private String words;
    @SerializedName("position")
    private int position;
    @SerializedName("rightword")
    private String rightWord;
    @SerializedName("leftword")
    private String leftWord;

    private String correctWord;

    public CompeteBean() {}

    public CompeteBean(String words, int position, String rightWord, String leftWord, String correctWord) {
        this.words = words;
        this.position = position;
        this.rightWord = rightWord;
        this.leftWord = leftWord;
        this.correctWord = correctWord;
    }

    public String getLeftWord() {
        return leftWord;
    }

    public void setLeftWord(String leftWord) {
        this.leftWord = leftWord;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRightWord() {
        return rightWord;
    }

    public void setRightWord(String rightWord) {
        this.rightWord = rightWord;
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public void setCorrectWord(String correctWord) {
        this.correctWord = correctWord;
    }

    /**
     * TextUtils.equals handles null on either side: if correctWord and rightWord are both null
     * this returns true, and null against a non-null word returns false.
     */
    public boolean isRightCorrect() {
        return TextUtils.equals(correctWord, rightWord);
    }

    public boolean isLeftCorrect(){
        return TextUtils.equals(correctWord,leftWord);
    }

    /**
     * Only words is compared, so two beans with the same words but a different position or
     * candidates are equal, which matches hashCode below; a null words equals only another null
     * words.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompeteBean that = (CompeteBean) o;

        return words != null ? words.equals(that.words) : that.words == null;
    }

    @Override
    public int hashCode() {
        return words != null ? words.hashCode() : 0;
    }
}
