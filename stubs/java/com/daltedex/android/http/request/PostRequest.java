// Stand-in for the host HTTP client's POST request (maker's library, not served).
package com.daltedex.android.http.request;

import okhttp3.RequestBody;
import okio.Buffer;

import java.io.IOException;

/** POST to base URL + path with the URL params in the query and the request body, if any, as the body. */
public abstract class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url, "POST");
    }

    public PostRequest requestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    @Override
    byte[] body() throws IOException {
        if (requestBody == null) {
            return null;
        }
        Buffer out = new Buffer();
        requestBody.writeTo(out);
        return out.readByteArray();
    }

    @Override
    String contentType() {
        return requestBody == null || requestBody.contentType() == null ? null : requestBody.contentType().toString();
    }
}
