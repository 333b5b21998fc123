// Part of the stand-in for the host naga platform's ad wrappers (maker's library, not served).
package com.daltedex.ads.platform.impl.naga;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.platform.AD;
import com.daltedex.metis.quality.model.AdRequestStateMessage;

import java.util.List;

/**
 * An AD over a naga ad object. Naga ads carry no texts or image links here, and report their own
 * exposure and clicks, so those calls have nothing to pass on.
 */
abstract class NagaADWrapperBase implements AD {
    private final Object mRaw;

    NagaADWrapperBase(Object raw) {
        mRaw = raw;
    }

    @Override
    public boolean isAvailable(Context context) {
        return mRaw != null;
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
        return mRaw;
    }

    @Override
    public AdRequestStateMessage getRequestMsg() {
        return null;
    }
}
