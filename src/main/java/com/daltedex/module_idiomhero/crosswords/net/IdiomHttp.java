/*
 * Entry point returning the GET and POST subclasses that decode ApiResponse envelopes; ApiService
 * builds every call through it.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import com.daltedex.android.http.request.GetRequest;
import com.daltedex.android.http.request.PostRequest;

public class IdiomHttp {

    public static GetRequest get(String url) {
        return new IdiomGetRequest(url);
    }

    public static PostRequest post(String url) {
        return new IdiomPostRequest(url);
    }
}
