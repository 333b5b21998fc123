/*
 * Makes POST requests decode replies as ApiResponse envelopes. Each execute overload wraps the
 * caller's type, class or callback in a proxy typed ApiResponse<T>, so the base request parses the
 * envelope and hands on only T.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import com.daltedex.android.http.callback.BaseCallBack;
import com.daltedex.android.http.callback.CallBackProxy;
import com.daltedex.android.http.callback.CallClazzProxy;
import com.daltedex.android.http.request.PostRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.reflect.Type;

public class IdiomPostRequest extends PostRequest {
    public IdiomPostRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Type type) {
        // The empty braces create an anonymous subclass, so the proxy's generic arguments are
        // recorded in its class signature.
        return super.execute(new CallClazzProxy<ApiResponse<T>, T>(type) {
        });
    }

    @Override
    public <T> Observable<T> execute(Class<T> clazz) {
        return super.execute(new CallClazzProxy<ApiResponse<T>, T>(clazz) {
        });
    }

    @Override
    public <T> Disposable execute(BaseCallBack<T> callback) {
        return super.execute(new CallBackProxy<ApiResponse<T>, T>(callback) {
        });
    }
}
