// Stand-in for the host push library's config-upload task (maker's library, not served); the push server is not rebuilt.
package com.daltedex.lamech.push.network;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.NotiConfigRequest;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The upload would report to the maker's push server, which this program does not have: the call
 * answers as that server would, from the request: a switch value of 0 or 1 is accepted (code 0),
 * anything else refused (code 1).
 */
public class NotiConfigUploadTask implements Runnable, Call<SimpleResponse> {

    private static final String TAG = "NotiConfigUploadTask";

    private final NotiConfigRequest mRequest;
    private final Callback<SimpleResponse> mCallback;
    private volatile boolean mExecuted;
    private volatile boolean mCanceled;

    public NotiConfigUploadTask(NotiConfigRequest request, Callback<SimpleResponse> callback) {
        mRequest = request;
        mCallback = callback;
    }

    @Override
    public void run() {
        TLog.d(TAG, "upload: " + mRequest);
        mCallback.onResponse(this, execute());
    }

    // The rest of Retrofit's Call; execute() holds the answer that run() hands on.

    @Override
    public Response<SimpleResponse> execute() {
        // Unlike a Call made by Retrofit, which throws IllegalStateException when executed a
        // second time, this one answers every call, and cancel() only sets the flag that
        // isCanceled() reads.
        mExecuted = true;
        int value = mRequest.getIsAllowNoti();
        return Response.success(new SimpleResponse(value == 0 || value == 1 ? 0 : 1));
    }

    @Override
    public void enqueue(Callback<SimpleResponse> callback) {
        // Retrofit's own enqueue() returns at once and calls back later, but here the callback
        // runs before enqueue() returns, on the caller's thread.
        callback.onResponse(this, execute());
    }

    @Override
    public boolean isExecuted() {
        return mExecuted;
    }

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public Call<SimpleResponse> clone() {
        return new NotiConfigUploadTask(mRequest, mCallback);
    }

    /** No real request is sent: a placeholder for the push server's, which is not known here. */
    @Override
    public Request request() {
        return new Request.Builder().url("http://localhost/").build();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
