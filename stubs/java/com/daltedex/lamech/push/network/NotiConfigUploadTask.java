// Stand-in for the host push library's config-upload task (maker's library, not served); the push server is not rebuilt.
package com.daltedex.lamech.push.network;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.NotiConfigRequest;

import retrofit2.b_2;
import retrofit2.d;
import retrofit2.q;

/**
 * The upload would report to the maker's push server, which this program does not have: the call
 * answers as that server would, from the request: a switch value of 0 or 1 is accepted (code 0),
 * anything else refused (code 1).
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
        TLog.d(TAG, "upload: " + mRequest);
        int value = mRequest.getIsAllowNoti();
        mCallback.onResponse(this, new q<>(new SimpleResponse(value == 0 || value == 1 ? 0 : 1)));
    }
}
