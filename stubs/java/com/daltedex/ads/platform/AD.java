// Stand-in for the host ad platform's ad model (maker's library, not served).
package com.daltedex.ads.platform;

import android.content.Context;
import android.view.View;

import com.daltedex.metis.quality.model.AdRequestStateMessage;

import java.util.List;

/**
 * One ad as a platform returns it. getType 1 means a video ad; getRaw is the SDK's own ad object.
 */
public interface AD {
    int getType();

    boolean isAvailable(Context context);

    void onExposed(View view);

    void onClicked(View view);

    String getTitle();

    String getBrand();

    String getDesc();

    List<String> getImageUrls();

    String getIconUrl();

    String getImageUrl();

    boolean isApp();

    boolean isExpress();

    Object getRaw();

    AdRequestStateMessage getRequestMsg();
}
