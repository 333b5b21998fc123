// Stand-in for the host HTTP client's class proxy (maker's library, not served).
package com.daltedex.android.http.callback;

import com.daltedex.android.http.model.ApiResult;

import java.lang.reflect.Type;

/** Names the data type to read an answer into; the envelope class is the subclass's first type argument. */
public abstract class CallClazzProxy<T extends ApiResult<R>, R> {
    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    public Type getDataType() {
        return type;
    }

    public Class<?> getEnvelopeClass() {
        return CallBackProxy.envelopeOf(getClass());
    }
}
