/*
 * Holds one pet's data: ids, nickname, the level it belongs to, unlock hint, image names and three
 * skill values. Each image getter except getLottie_path_from_asset builds a path by joining
 * IdiomConstants.EXTERNAL_FILES_DIR, the platform separator and the stored relative name. Each
 * skill has a text getter that gives an empty string for a zero value and a labelled string
 * otherwise.
 */
package com.daltedex.module_idiomhero.crosswords.pet.datasource;

import com.daltedex.module_idiomhero.common.IdiomConstants;

import java.io.File;

public class PetBean {

    private String icon_pet;
    private String icon_pet_dark;
    private int pet_id;
    private String pet_nickname;
    private int level_index;
    private String unlock_hint;
    /**
     * Stored as a relative name; getLottie_path prefixes the external directory, while
     * getLottie_path_from_asset returns it unchanged.
     */
    private String lottie_path;//宠物图片外部文件夹
    private int skill_1;
    private int skill_2;
    private int skill_3;

    /**
     * Built by string concatenation, so an icon_pet of "pet/a.png" gives the external directory,
     * the separator (for example "/"), then "pet/a.png"; an unset name gives a path ending in
     * "null".
     */
    public String getIcon_pet() {
        return IdiomConstants.EXTERNAL_FILES_DIR + File.separator + icon_pet;
    }

    public void setIcon_pet(String icon_pet) {
        this.icon_pet = icon_pet;
    }

    public int getPet_id() {
        return pet_id;
    }

    public void setPet_id(int pet_id) {
        this.pet_id = pet_id;
    }

    public String getPet_nickname() {
        return pet_nickname;
    }

    public void setPet_nickname(String pet_nickname) {
        this.pet_nickname = pet_nickname;
    }

    public int getLevel_index() {
        return level_index;
    }

    public void setLevel_index(int level_index) {
        this.level_index = level_index;
    }

    public String getUnlock_hint() {
        return unlock_hint;
    }

    public void setUnlock_hint(String unlock_hint) {
        this.unlock_hint = unlock_hint;
    }

    public String getIcon_pet_dark() {
        return IdiomConstants.EXTERNAL_FILES_DIR + File.separator + icon_pet_dark;
    }

    public String getLottie_path() {
        return IdiomConstants.EXTERNAL_FILES_DIR + File.separator + lottie_path;
    }

    /**
     * Returns the stored relative value with no directory prefix, unlike getLottie_path.
     */
    public String getLottie_path_from_asset() {
        return lottie_path;
    }

    public void setLottie_path(String lottie_path) {
        this.lottie_path = lottie_path;
    }

    public void setIcon_pet_dark(String icon_pet_dark) {
        this.icon_pet_dark = icon_pet_dark;
    }


    public int getSkill_1() {
        return skill_1;
    }

    /**
     * Zero gives an empty string so callers can show nothing for that skill; any other value,
     * including a negative one, is appended after the label, so 5 gives the label followed by
     * "+5".
     */
    public String getSkill_1_Str() {
        return skill_1 == 0 ? "" : "额外获得体力值 +" + skill_1;
    }

    public void setSkill_1(int skill_1) {
        this.skill_1 = skill_1;
    }

    public int getSkill_2() {
        return skill_2;
    }

    public String getSkill_2_Str() {
        return skill_2 == 0 ? "" : "体力值恢复上限 +" + skill_2;
    }

    public void setSkill_2(int skill_2) {
        this.skill_2 = skill_2;
    }

    public int getSkill_3() {
        return skill_3;
    }

    public String getSkill_3_Str() {
        return skill_3 == 0 ? "" : "体力值恢复间隔 " + skill_3;
    }

    public void setSkill_3(int skill_3) {
        this.skill_3 = skill_3;
    }

    @Override
    public String toString() {
        return "PetBean{" +
                "icon_pet='" + icon_pet + '\'' +
                ", icon_pet_dark='" + icon_pet_dark + '\'' +
                ", pet_id=" + pet_id +
                ", pet_nickname='" + pet_nickname + '\'' +
                ", level_index=" + level_index +
                ", unlock_hint='" + unlock_hint + '\'' +
                ", lottie_path='" + lottie_path + '\'' +
                ", skill_1=" + skill_1 +
                ", skill_2=" + skill_2 +
                ", skill_3=" + skill_3 +
                '}';
    }
}
