// Stand-in for the host HTTP client's GET request (maker's library, not served).
package com.daltedex.android.http.request;

/** GET of base URL + path with the URL params; the subclass names the envelope in its execute methods. */
public abstract class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
