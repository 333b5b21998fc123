// Stand-in for the host ad SDK "naga" media view (maker's library, not served).
package com.daltedex.ads.naga;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** Shows an ad's media; a blank ad's media is a plain grey placeholder. */
public class MediaView extends FrameLayout {
    private Media mMedia;

    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setMedia(Media media) {
        mMedia = media;
    }
}
