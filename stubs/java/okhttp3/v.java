// Stand-in for OkHttp's MediaType, under the shrunk name the code uses (okhttp3.v; b(String) parses).
package okhttp3;

import java.nio.charset.Charset;
import java.util.Locale;

public class v {
    private final String mediaType;
    private final Charset charset;

    private v(String mediaType, Charset charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    /** Parses "type/subtype; charset=...". */
    public static v b(String mediaType) {
        Charset charset = null;
        for (String part : mediaType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = Charset.forName(p.substring("charset=".length()).replace("\"", ""));
            }
        }
        return new v(mediaType, charset);
    }

    /** The charset parameter, or null if there is none. */
    public Charset charset() {
        return charset;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
