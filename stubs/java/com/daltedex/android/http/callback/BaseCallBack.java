// Stand-in for the host HTTP client's callback base (maker's library, not served).
package com.daltedex.android.http.callback;

import com.daltedex.android.http.exception.CooHttpException;

/** Called on the main thread: onStart, then onSuccess and onCompleted, or onError. */
public abstract class BaseCallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(CooHttpException e);

    public abstract void onSuccess(T t);
}
