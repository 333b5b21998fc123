// Stand-in for the host permission library's resource helper (maker's library, not served).
package com.daltedex.permission.utils;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class ResUtils {

    public static float getDimension(int resId) {
        return BaseUtil.getAppContext().getResources().getDimension(resId);
    }
}
