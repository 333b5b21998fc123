// Stand-in for the host HTTP client's entry point (maker's library, not served).
package com.daltedex.android.http;

import com.daltedex.android.http.request.DownloadRequest;

import io.reactivex.disposables.Disposable;

/** Every request goes to the base URL set here (read afresh for each request) plus its path. */
public class DaltedexHttp {
    private static volatile String sBaseUrl;

    /** Set by the app at start from its setting, e.g. "http://127.0.0.1:8080/". */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /** Drops the request's callbacks and closes its connection. */
    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
