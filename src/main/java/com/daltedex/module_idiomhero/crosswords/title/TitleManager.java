/*
 * Loads the list of titles once, from a JSON array in the external files directory parsed with
 * Gson, inside a lazily created singleton. It also records each title's starting level in a map.
 * The player's current title is kept in preferences as an index into the list, under
 * CURRENT_TITLE_INDEX. canUpgrade and upgrade map a level to a title index and compare it with
 * that stored index. getCurrentTitle, getHeroImagePath and the adapter read the stored index back.
 * The level-range lookups assume the list is sorted by ascending level_index.
 */
package com.daltedex.module_idiomhero.crosswords.title;

import android.text.TextUtils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.title.datasource.TitleBean;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TitleManager {

    /**
     * Index into the loaded list, not a level number; a missing preference reads as defualtTitle
     * (0), the first entry.
     */
    public static final String CURRENT_TITLE_INDEX = "CURRENT_TITLE_INDEX";//0代表普通，数值越高  身份越高
    public static final int defualtTitle = 0;

    private ArrayList<TitleBean> mTitleListBean;
    /**
     * Used as a set: each value is true, and titles sharing a level collapse to one key.
     */
    private HashMap<Integer, Boolean> mPromLevel = new HashMap<>();

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile TitleManager sInstance;

    private TitleManager() {
        // Any exception is printed and swallowed; the instance is still cached with a null list,
        // so the file is not read again.
        try {
            String jsonSource = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR + File.separator + "hero/lottie_json_data.json");
            TLog.i(TitleManager.class, "jsonSource = %s", jsonSource);
            if (!TextUtils.isEmpty(jsonSource)) {
                Type type = new TypeToken<ArrayList<TitleBean>>() {
                }.getType();
                mTitleListBean = new Gson().fromJson(jsonSource, type);
                if (mTitleListBean != null) {
                    for (TitleBean bean : mTitleListBean) {
                        if (bean != null) {
                            mPromLevel.put(bean.getLevel_index(), true);
                        }
                    }
                }
            }
            TLog.i(TitleManager.class, "title list = %s", mTitleListBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static TitleManager getInstance() {
        if (sInstance == null) {
            synchronized (TitleManager.class) {
                if (sInstance == null) {
                    sInstance = new TitleManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes the manager's state.
     */
    public ArrayList<TitleBean> getTitleList() {
        return mTitleListBean;
    }

    //根据大关数返回江湖称谓 仅限TileManager调用
    private String getTitleByLevel(int levelIndex) {
        TLog.i(TitleManager.class, "getTitleByLevel, levelIndex  = [%s]", levelIndex);
        if (mTitleListBean != null) {
            for (int i = 0; i < mTitleListBean.size(); i++) {
                TitleBean titleBean = mTitleListBean.get(i);
                if (titleBean != null) {
                    int nextTiteLevel = -1;
                    if (i < mTitleListBean.size() - 2) {
                        nextTiteLevel = mTitleListBean.get(i + 1).getLevel_index();
                    } else if (i == mTitleListBean.size() - 1) {//如果是最后一个的话，等于当前
                        nextTiteLevel = titleBean.getLevel_index();
                    }

                    if (levelIndex >= titleBean.getLevel_index() && levelIndex < nextTiteLevel && nextTiteLevel > 0) {
                        return titleBean.getNick_name();
                    }

                }
            }
        }
        return null;
    }

    //根据大关返回所在职称的index
    private int getTitleIndexByLevelIndex(int levelIndex) {
        TLog.i(TitleManager.class, "getTitleIndexByLevelIndex, levelIndex  = [%s]", levelIndex);
        if (mTitleListBean != null) {
            for (int i = 0; i < mTitleListBean.size(); i++) {
                TitleBean titleBean = mTitleListBean.get(i);
                if (titleBean != null) {
                    int nextTiteLevel = -1;
                    if (i <= mTitleListBean.size() - 2) {
                        nextTiteLevel = mTitleListBean.get(i + 1).getLevel_index();
                    } else if (i == mTitleListBean.size() - 1) {//最后一个的话，只等于当前
                        nextTiteLevel = titleBean.getLevel_index();
                    }

                    if (((levelIndex >= titleBean.getLevel_index() && levelIndex < nextTiteLevel) || (i == mTitleListBean.size() - 1 && levelIndex == titleBean.getLevel_index())) && nextTiteLevel > 0) {
                        return i;
                    }

                }
            }
        }
        return -1;
    }

    //注意：如果没有找到当前称谓，返回最后一个
    public String getHeroImagePath() {
        ArrayList<TitleBean> titleList = getTitleList();

        String title = getCurrentTitle();
        if (TextUtils.isEmpty(title) || titleList == null || titleList.size() == 0) {
            return null;
        }

        for (TitleBean bean : titleList) {
            if (title.equals(bean.getNick_name())) {
                //找到对应的小人
                return bean.getLottie_path();
            }
        }
        //没有，等于最后的
        return titleList.get(titleList.size() - 1).getLottie_path();
    }

    public String getHeroImagePathByIndex(int index) {
        String title = "";
        // A null or empty list gives an empty path; a negative index stays negative and leaves
        // the title empty.
        if (mTitleListBean == null || mTitleListBean.size() == 0) {
            return "";
        }
        // Wraps large indices: with 5 titles, 7 becomes 2.
        index = index % mTitleListBean.size();
        if (index >= 0 && mTitleListBean.size() > index) {
            TitleBean titleBean = mTitleListBean.get(index);
            if (titleBean != null) {
                title = titleBean.getNick_name();
                TLog.i(TitleManager.class, "title = [%s]", title);
            }
        }

        // The match is by nickname rather than by index, so with duplicate nicknames the first
        // entry's path is returned.
        for (TitleBean bean : getTitleList()) {
            if (title.equals(bean.getNick_name())) {
                //找到对应的小人
                return bean.getLottie_path();
            }
        }
        return "";
    }

    //返回当前是否可以升级身份，levelIndex为大关
    public boolean canUpgrade(int levelIndex) {
        TLog.i(TitleManager.class, "canUpgrade, levelIndex  = [%s]", levelIndex);

        int currentTitleIndex = PrefUtil.getKeyInt(CURRENT_TITLE_INDEX, defualtTitle);
        int titleIndex = getTitleIndexByLevelIndex(levelIndex);
        TLog.i(TitleManager.class, "titleIndex  =[%s], currentTitleIndex = [%s]", titleIndex, currentTitleIndex);
        return titleIndex > currentTitleIndex;
    }

    //返回离下一个等阶还有几关，没有下一个等阶时返回-1
    public int getToNextCount(int levelIndex) {
        int titleIndex = getTitleIndexByLevelIndex(levelIndex);

        TLog.i(TitleManager.class, "getToNextCount, levelIndex  = [%s]", levelIndex);
        // When the level has no title, titleIndex is -1 and the count is measured to the first
        // title if that title is not behind the level.
        if (mTitleListBean != null && mTitleListBean.size() > titleIndex + 1) {
            TitleBean titleBean = mTitleListBean.get(titleIndex + 1);
            if (titleBean != null && titleBean.getLevel_index() >= levelIndex) {
                return titleBean.getLevel_index() - levelIndex;
            }
        }

        return -1;
    }

    /**
     * 获取当前职务
     */
    public String getCurrentTitle() {
        TLog.i(TitleManager.class, "get title");
        int currentTitleIndex = PrefUtil.getKeyInt(CURRENT_TITLE_INDEX, defualtTitle);
        // A negative or out-of-range stored index, or a list that failed to load, gives null.
        if (currentTitleIndex >= 0 && mTitleListBean != null && mTitleListBean.size() > currentTitleIndex) {
            TitleBean titleBean = mTitleListBean.get(currentTitleIndex);
            if (titleBean != null) {
                String title = titleBean.getNick_name();
                TLog.i(TitleManager.class, "title = [%s]", title);
                return title;
            }
        }

        return null;
    }

    //执行升级身份，levelIndex为大关
    public boolean upgrade(int levelIndex) {
        TLog.i(TitleManager.class, "levelIndex  = [%s]", levelIndex);
        if (canUpgrade(levelIndex)) {
            int targetTitle = getTitleIndexByLevelIndex(levelIndex);
            TLog.i(TitleManager.class, "targetTitle  = [%s]", targetTitle);
            if (targetTitle >= 0) {
                PrefUtil.setKey(CURRENT_TITLE_INDEX, targetTitle);
                return true;
            }
        }
        return false;
    }

    public HashMap<Integer, Boolean> getPromotionLevelArr() {
        return mPromLevel;
    }

    /**
     * True only when levelIndex is exactly some title's starting level, not any level inside that
     * title's range.
     */
    public boolean isUpgradeLevel(int levelIndex) {
        if (mPromLevel != null) {
            if (mPromLevel.containsKey(levelIndex)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
