// Stand-in for the host commercial library's dimension helper (maker's library, not served).
package com.daltedex.dialer.commercial;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class DimentionUtil {

    public static int dp2px(int dp) {
        float density = BaseUtil.getAppContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
