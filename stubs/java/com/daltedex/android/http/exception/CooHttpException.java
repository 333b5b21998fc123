// Stand-in for the host HTTP client's exception (maker's library, not served).
package com.daltedex.android.http.exception;

public class CooHttpException extends Exception {
    private final int code;

    public CooHttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** The envelope's result code, the HTTP status, or -1 when no answer came. */
    public int getCode() {
        return code;
    }
}
