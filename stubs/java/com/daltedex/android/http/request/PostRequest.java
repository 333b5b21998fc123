// Stand-in for the host HTTP client's POST request (maker's library, not served).
package com.daltedex.android.http.request;

import okhttp3.aa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** POST to base URL + path with the URL params in the query and the request body, if any, as the body. */
public abstract class PostRequest extends BaseRequest<PostRequest> {
    private aa requestBody;

    public PostRequest(String url) {
        super(url, "POST");
    }

    public PostRequest requestBody(aa body) {
        this.requestBody = body;
        return this;
    }

    @Override
    byte[] body() throws IOException {
        if (requestBody == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        requestBody.writeTo(out);
        return out.toByteArray();
    }

    @Override
    String contentType() {
        return requestBody == null || requestBody.contentType() == null ? null : requestBody.contentType().toString();
    }
}
