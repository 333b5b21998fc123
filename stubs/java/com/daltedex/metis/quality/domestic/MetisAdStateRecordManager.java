// Stand-in for the host ad-quality library's ad-state recorder (maker's library, not served); logs only.
package com.daltedex.metis.quality.domestic;

import android.util.Log;
import android.view.View;

import com.daltedex.metis.quality.model.MetisAdModel;

public class MetisAdStateRecordManager {

    private static final String TAG = "MetisAdState";
    private static final MetisAdStateRecordManager INSTANCE = new MetisAdStateRecordManager();

    public static MetisAdStateRecordManager getInstance() {
        return INSTANCE;
    }

    public void onNativeClicked(int tu, View view, MetisAdModel model) {
        Log.i(TAG, "clicked tu=" + tu + " " + model);
    }

    public void onNativeExposed(int tu, View view, MetisAdModel model) {
        Log.i(TAG, "exposed tu=" + tu + " " + model);
    }

    public void onDestroy(int tu) {
        Log.i(TAG, "destroy tu=" + tu);
    }
}
