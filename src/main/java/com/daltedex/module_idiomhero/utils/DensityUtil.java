/*
 * Converts dp to pixels with the application's display metrics.
 */
package com.daltedex.module_idiomhero.utils;

import android.util.DisplayMetrics;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds positive results to the nearest pixel: 10 dp at density 2.75 gives 28
        // px.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return BaseUtil.getAppContext().getResources().getDisplayMetrics();
    }
}
