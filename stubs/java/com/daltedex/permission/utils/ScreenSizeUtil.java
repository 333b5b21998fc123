// Stand-in for the host permission library's screen-size helper (maker's library, not served).
package com.daltedex.permission.utils;

import android.util.DisplayMetrics;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class ScreenSizeUtil {

    public static DisplayMetrics getScreenSize() {
        return BaseUtil.getAppContext().getResources().getDisplayMetrics();
    }
}
