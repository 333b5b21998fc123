// Stand-in for the host push library's config-upload task (maker's library, not served); sends nothing.
package com.daltedex.lamech.push.network;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.NotiConfigRequest;

import java.io.IOException;

import retrofit2.b_2;
import retrofit2.d;

/**
 * The upload would report to the maker's push server, which this program does not have: the call
 * answers onFailure without touching the network.
 */
public class NotiConfigUploadTask implements Runnable, b_2<SimpleResponse> {

    private static final String TAG = "NotiConfigUploadTask";

    private final NotiConfigRequest mRequest;
    private final d<SimpleResponse> mCallback;

    public NotiConfigUploadTask(NotiConfigRequest request, d<SimpleResponse> callback) {
        mRequest = request;
        mCallback = callback;
    }

    @Override
    public void run() {
        TLog.d(TAG, "not sent: " + mRequest);
        mCallback.onFailure(this, new IOException("no push server to upload the config to"));
    }
}
