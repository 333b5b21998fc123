// Stand-in for the host HTTP client's download callback (maker's library, not served).
package com.daltedex.android.http.callback;

import com.daltedex.android.http.exception.CooHttpException;

/** Called on the main thread: onStart, update as bytes arrive, then onComplete(path) or onError. */
public abstract class DownloadProgressCallBack<T> {
    public abstract void onStart();

    public abstract void onError(CooHttpException e);

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);
}
