/*
 * Loads compete-mode questions from bundled JSON assets and turns them into CompeteBean lists,
 * with the two candidate words in random order. Each public getter checks its static raw-JSON
 * cache and loads the matching asset on the first call, or again after a failed read. It then
 * hands the text to doBuildCompeteBeanList. Only the raw text is cached, in static fields shared
 * by all instances, so every call parses new bean objects and reshuffles them.
 */
package com.daltedex.module_idiomhero.crosswords.compete;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CompeteConfig {

    /**
     * Raw text of compete.json. It is null until the first load and stays null if reading fails,
     * so the next call tries again.
     */
    private static String sOriginJson;
    private static String sOriginLevelOneJson;
    private static String sOriginLevelTwoJson;
    private static String sOriginLevelThreeJson;


    public List<CompeteBean> getCompeteBeanList() {
        if (TextUtils.isEmpty(sOriginJson)) {
            loadNormalJsonFromAsset();
        }
        return doBuildCompeteBeanList(sOriginJson);
    }

    /**
     * 单词关题目配置
     */
    public List<CompeteBean> getLevelOneCompeteBeanList() {
        if (TextUtils.isEmpty(sOriginLevelOneJson)) {
            loadLevelOneJsonFromAsset();
        }
        return doBuildCompeteBeanList(sOriginLevelOneJson);
    }
    /**
     * 成语关题目配置
     */
    public List<CompeteBean> getLevelTwoCompeteBeanList() {
        if (TextUtils.isEmpty(sOriginLevelTwoJson)) {
            loadLevelTwoJsonFromAsset();
        }
        return doBuildCompeteBeanList(sOriginLevelTwoJson);
    }
    /**
     * 高级关题目配置
     */
    public List<CompeteBean> getLevelThreeCompeteBeanList() {
        if (TextUtils.isEmpty(sOriginLevelThreeJson)) {
            loadLevelThreeJsonFromAsset();
        }
        return doBuildCompeteBeanList(sOriginLevelThreeJson);
    }


    /**
     * Gson turns a null or empty origin into null, which gives an empty list here rather than an
     * exception.
     */
    private List<CompeteBean> doBuildCompeteBeanList(String origin) {
        List<CompeteBean> resultList = new ArrayList<>();
        CompeteBean[] beans = new Gson().fromJson(origin, CompeteBean[].class);
        if (null != beans) {
            for (CompeteBean bean : beans) {
                // The right word is recorded as correct before any swap. For example, left "A" and
                // right "B" give correct "B" even when the flip makes left "B" and right "A".
                bean.setCorrectWord(bean.getRightWord());
                String temp;
                // A fair coin per bean decides whether the correct word shows on the left or the
                // right.
                if (new Random().nextInt(2) == 1) {
                    temp = bean.getLeftWord();
                    bean.setLeftWord(bean.getRightWord());
                    bean.setRightWord(temp);
                }
                resultList.add(bean);
            }
        }
        return resultList;
    }

    private void loadNormalJsonFromAsset() {
        sOriginJson = loadJSONFromAsset(getAssetFileName(0));
    }
    private void loadLevelOneJsonFromAsset() {
        sOriginLevelOneJson = loadJSONFromAsset(getAssetFileName(1));
    }
    private void loadLevelTwoJsonFromAsset() {
        sOriginLevelTwoJson = loadJSONFromAsset(getAssetFileName(2));
    }
    private void loadLevelThreeJsonFromAsset() {
        sOriginLevelThreeJson = loadJSONFromAsset(getAssetFileName(3));
    }

    private String loadJSONFromAsset(String fileName) {
        String json = null;
        InputStream is = null;
        try {
            Context appContext = BaseUtil.getAppContext();
            is = appContext.getAssets().open(fileName);
            // The whole file is read into one buffer sized by available() and decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            if ( null != is ) {
                try {
                    is.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Maps the level number to its asset: 0 is the normal set and 1 to 3 are the level sets. Any
     * other value falls back to compete.json.
     */
    private String getAssetFileName(int level) {
        switch (level){
            case 0:
                return "compete.json";
            case 1:
                return "compete_lv1.json";
            case 2:
                return "compete_lv2.json";
            case 3:
                return "compete_lv3.json";
        }
        return "compete.json";
    }
}
