/*
 * Implements AD with fixed answers for an express-style ad. isExpress reports true, while type is
 * 0, isAvailable and isApp are false, and every text, image, raw and request-message getter
 * returns null. It keeps no state, and the exposure and click hooks do nothing.
 */
package com.daltedex.ads.platform.impl.gdt;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.platform.AD;
import com.daltedex.metis.quality.model.AdRequestStateMessage;

import java.util.List;

public class GdtExpressADWrapper implements AD {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isAvailable(Context context) {
        return false;
    }

    @Override
    public void onExposed(View view) {
        
    }

    @Override
    public void onClicked(View view) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean isApp() {
        return false;
    }

    @Override
    public boolean isExpress() {
        // GdtADWrapper reports false here, so this is the flag that marks an express ad.
        return true;
    }

    @Override
    public Object getRaw() {
        return null;
    }

    @Override
    public AdRequestStateMessage getRequestMsg() {
        // No request message is stored here, so null is returned, unlike GdtADWrapper.
        return null;
    }
}
