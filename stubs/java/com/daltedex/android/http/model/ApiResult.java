// Stand-in for the host HTTP client's response envelope base (maker's library, not served).
package com.daltedex.android.http.model;

/** The envelope a request's answer is read into; the subclass names its fields. */
public abstract class ApiResult<T> {
    public abstract int getCode();

    public abstract String getMessage();

    public abstract T getData();

    public abstract boolean isOk();
}
