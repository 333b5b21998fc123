/*
 * Implements the AD interface with fixed placeholder answers: type 0, not available, neither an
 * app nor an express ad, and null for every text, image-list, icon, image and raw value. Its only
 * state is the request-state message passed to the constructor, which getRequestMsg returns as
 * given. The exposure and click hooks do nothing.
 */
package com.daltedex.ads.platform.impl.gdt;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.platform.AD;
import com.daltedex.metis.quality.model.AdRequestStateMessage;

import java.util.List;

public class GdtADWrapper implements AD {
    /**
     * Read back only by getRequestMsg; it is null if the constructor was given null.
     */
    private AdRequestStateMessage mAdRequestStateMessage;

    public GdtADWrapper(AdRequestStateMessage adRequestStateMessage) {
        this.mAdRequestStateMessage = adRequestStateMessage;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Returns false for every context, including null.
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
        return false;
    }

    @Override
    public Object getRaw() {
        return null;
    }

    @Override
    public AdRequestStateMessage getRequestMsg() {
        return mAdRequestStateMessage;
    }
}
