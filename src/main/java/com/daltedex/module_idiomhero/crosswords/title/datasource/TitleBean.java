/*
 * Holds one title entry: a nick name, a level index and a Lottie path that is stored relative and
 * resolved against the app's external files directory only when read.
 */
package com.daltedex.module_idiomhero.crosswords.title.datasource;

import android.text.TextUtils;

import com.daltedex.module_idiomhero.common.IdiomConstants;

import java.io.File;

public class TitleBean {
    private String nick_name;
    private int    level_index;
    private String lottie_path;

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setLevel_index(int level_index) {
        this.level_index = level_index;
    }

    public int getLevel_index() {
        return level_index;
    }

    /**
     * A null or empty stored path gives an empty string; otherwise the stored value is joined to
     * IdiomConstants.EXTERNAL_FILES_DIR with the platform separator, e.g. "title/anim.json"
     * becomes EXTERNAL_FILES_DIR + "/title/anim.json" on Android.
     */
    public String getLottie_path() {
        if (TextUtils.isEmpty(lottie_path)) {
            return "";
        } else {
            return IdiomConstants.EXTERNAL_FILES_DIR + File.separator + lottie_path;
        }
    }

    public void setLottie_path(String lottie_path) {
        this.lottie_path = lottie_path;
    }

    @Override
    public String toString() {
        return "TitleBean{" +
                "nick_name='" + nick_name + '\'' +
                ", level_index=" + level_index +
                ", lottie_path='" + lottie_path + '\'' +
                '}';
    }
}
