// Stand-in for the host HTTP client's callback proxy (maker's library, not served).
package com.daltedex.android.http.callback;

import com.daltedex.android.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Pairs a callback with the envelope class named by the subclass's first type argument; the
 * data type is the one the callback names.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final BaseCallBack<R> callBack;

    public CallBackProxy(BaseCallBack<R> callBack) {
        this.callBack = callBack;
    }

    public BaseCallBack<R> getCallBack() {
        return callBack;
    }

    /** The envelope class, e.g. ApiResponse for CallBackProxy<ApiResponse<T>, T>. */
    public Class<?> getEnvelopeClass() {
        return envelopeOf(getClass());
    }

    /** The type argument the callback's class gives BaseCallBack, Object when it gives none. */
    public Type getDataType() {
        Class<?> c = callBack.getClass();
        while (c != null && c != BaseCallBack.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type raw = ((ParameterizedType) sup).getRawType();
                if (raw == SimpleCallBack.class || raw == BaseCallBack.class) {
                    Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    static Class<?> envelopeOf(Class<?> proxyClass) {
        Type sup = proxyClass.getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type env = ((ParameterizedType) sup).getActualTypeArguments()[0];
            if (env instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) env).getRawType();
            }
            if (env instanceof Class) {
                return (Class<?>) env;
            }
        }
        throw new IllegalStateException("no envelope class on " + proxyClass);
    }
}
