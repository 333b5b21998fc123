/*
 * Keeps a status for each of three skin categories (role, background, level) in preferences
 * through PrefUtil, behind a lazily created singleton. getStatus and setStatus map each type
 * constant to a preference key named after it, and getAllUnlocked combines the three reads.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * 管理皮肤的状态
 */

public class SkinStatusManager {

    private SkinStatusManager(){
    }

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * instance.
     */
    private volatile static SkinStatusManager sInstance;

    public static SkinStatusManager getInstance(){
        if (sInstance == null) {
            synchronized (SkinStatusManager.class) {
                // A second check under the lock stops two threads that both passed the first check
                // from creating two instances.
                if (sInstance == null) {
                    sInstance = new SkinStatusManager();
                }
            }
        }
        return sInstance;
    }

    public static final int TYPE_ROLE = 0;
    public static final int TYPE_BG = 1;
    public static final int TYPE_LEVEL = 2;

    /**
     * 默认的状态：不可选中
     * 皮肤发生变化：可选中
     * 皮肤恢复：复原为不可选中
     */
    public static final int SKIN_DEFAULT = 0;
    public static final int SKIN_CHANGED = 1;
    public static final int SKIN_RECOVERED = 2;

    public int getStatus(int type) {
        String key = "";
        if (type == TYPE_ROLE){
            key = "TYPE_ROLE";
        }else if (type == TYPE_BG){
            key = "TYPE_BG";
        }else if (type == TYPE_LEVEL){
            key = "TYPE_LEVEL";
        }
        // A status that was never stored reads as SKIN_DEFAULT.
        return PrefUtil.getKeyInt(key, SKIN_DEFAULT);
    }

    public void setStatus(int type, int status){
        String key = "";
        if (type == TYPE_ROLE){
            key = "TYPE_ROLE";
        }else if (type == TYPE_BG){
            key = "TYPE_BG";
        }else if (type == TYPE_LEVEL){
            key = "TYPE_LEVEL";
        }
        PrefUtil.setKey(key, status);
    }

    /**
     * 判断所有皮肤是否都解锁
     */
    public boolean getAllUnlocked(){
        int roleStatus = getStatus(TYPE_ROLE);
        int bgStatus = getStatus(TYPE_BG);
        int levelStatus = getStatus(TYPE_LEVEL);
        // Both SKIN_CHANGED and SKIN_RECOVERED count as unlocked. For example, role 1, background
        // 2 and level 0 give false because level is still default.
        return roleStatus != SKIN_DEFAULT && bgStatus != SKIN_DEFAULT && levelStatus != SKIN_DEFAULT;
    }

}
