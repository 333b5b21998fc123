// Stand-in for OkHttp's RequestBody, under the shrunk name the code uses (okhttp3.aa).
package okhttp3;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A request body: its media type and bytes, for the HTTP client to send.
 */
public class aa {
    private final v contentType;
    private final byte[] content;

    private aa(v contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    /** The string in the media type's charset, UTF-8 if it names none. */
    public static aa create(v contentType, String content) {
        Charset charset = contentType != null && contentType.charset() != null ? contentType.charset() : StandardCharsets.UTF_8;
        return new aa(contentType, content.getBytes(charset));
    }

    public v contentType() {
        return contentType;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
