/*
 * Outcomes a rewarded video helper reports to its host, each with the starting view and payloads.
 */
package com.daltedex.module_idiomhero.commercial.listener;

import android.view.View;

import java.util.List;

public interface IVideoRewardCallback {
    void onVideoComplete(View view, List payloads);

    void onVideoClosed(View view, List payloads);

    void onVideoFull(View view, List payloads);

    void onVideoFailed(View view, List payloads);
}
