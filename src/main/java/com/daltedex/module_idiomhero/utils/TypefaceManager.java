/*
 * Lazily created singleton that holds the game font, loaded once from the app's assets on first
 * request. If loading throws, the error is printed, null is returned, and the next call tries
 * again.
 */
package com.daltedex.module_idiomhero.utils;

import android.graphics.Typeface;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class TypefaceManager {

    private static volatile TypefaceManager INSTANCE;

    private Typeface mXiqueZhaopaiTi;

    private TypefaceManager() {
    }

    public static TypefaceManager getInstance() {
        // Double-checked locking; the volatile field makes the built instance visible to other
        // threads.
        if (INSTANCE == null) {
            synchronized (TypefaceManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TypefaceManager();
                }
            }
        }
        return INSTANCE;
    }

    public Typeface getGameTypeface() {
        if (mXiqueZhaopaiTi == null) {
            try {
                mXiqueZhaopaiTi = Typeface.createFromAsset(BaseUtil.getAppContext().getAssets(), "xiquezhaopaiti.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mXiqueZhaopaiTi;
    }

}
