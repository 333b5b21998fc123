// Stand-in for the host HTTP client's request base (maker's library, not served).
package com.daltedex.android.http.request;

import android.os.Handler;
import android.os.Looper;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.callback.BaseCallBack;
import com.daltedex.android.http.callback.CallBackProxy;
import com.daltedex.android.http.callback.CallClazzProxy;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.android.http.model.ApiResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends base URL + path + URL params with HttpURLConnection on a background thread, reads the
 * answer into the envelope the proxy names, and delivers the envelope's data (or a
 * CooHttpException when the envelope is not ok or the call failed) on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "daltedex-http");
        t.setDaemon(true);
        return t;
    });

    /** Bean fields are named by the module's @SerializedName, else by the field name. */
    static final Gson GSON = new Gson();

    private final String url;
    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();

    BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R urlParams(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The body to send, null for none. */
    byte[] body() throws IOException {
        return null;
    }

    String contentType() {
        return null;
    }

    public abstract <T> Disposable execute(BaseCallBack<T> callBack);

    public abstract <T> Observable<T> execute(Class<T> clazz);

    public abstract <T> Observable<T> execute(Type type);

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        return send(proxy.getEnvelopeClass(), proxy.getDataType(), proxy.getCallBack());
    }

    public <T> Observable<T> execute(final CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        // Each subscription sends the request; the result or the error arrives on the main thread,
        // and disposing the subscription cancels the request.
        return Observable.create(emitter -> emitter.setDisposable(
                send(proxy.getEnvelopeClass(), proxy.getDataType(), new BaseCallBack<T>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(CooHttpException e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onSuccess(T t) {
                        emitter.onNext(t);
                    }
                })));
    }

    private <T> Disposable send(final Class<?> envelope, final Type dataType, final BaseCallBack<T> callBack) {
        final Call call = new Call();
        if (callBack != null) {
            callBack.onStart();
        }
        EXECUTOR.execute(() -> {
            Object data;
            try {
                String text = new String(readAll(open(call)), StandardCharsets.UTF_8);
                ApiResult<?> result = GSON.fromJson(text,
                        TypeToken.getParameterized(envelope, JsonElement.class).getType());
                if (result == null) {
                    throw new CooHttpException(-1, "empty answer", null);
                }
                if (!result.isOk()) {
                    throw new CooHttpException(result.getCode(), result.getMessage(), null);
                }
                data = convert((JsonElement) result.getData(), dataType);
            } catch (Exception e) {
                final CooHttpException error = e instanceof CooHttpException ? (CooHttpException) e
                        : new CooHttpException(-1, String.valueOf(e.getMessage()), e);
                call.post(() -> {
                    if (callBack != null) {
                        callBack.onError(error);
                    }
                });
                return;
            }
            final Object value = data;
            call.post(() -> {
                if (callBack != null) {
                    @SuppressWarnings("unchecked") T t = (T) value;
                    callBack.onSuccess(t);
                    callBack.onCompleted();
                }
            });
        });
        return call;
    }

    private static Object convert(JsonElement data, Type type) throws Exception {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == JSONObject.class) {
            return new JSONObject(data.toString());
        }
        if (type == JSONArray.class) {
            return new JSONArray(data.toString());
        }
        if (type == String.class && !data.isJsonPrimitive()) {
            return data.toString();
        }
        return GSON.fromJson(data, type);
    }

    private InputStream open(Call call) throws IOException, CooHttpException {
        HttpURLConnection conn = connect(resolve(url, params), call);
        conn.setRequestMethod(method);
        byte[] body = body();
        if ("POST".equals(method)) {
            if (body == null) {
                body = new byte[0];
            }
            if (contentType() != null) {
                conn.setRequestProperty("Content-Type", contentType());
            }
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        return checked(conn);
    }

    /** Base URL + path (an absolute URL is kept) + the URL params, encoded. */
    static URL resolve(String path, Map<String, String> params) throws IOException, CooHttpException {
        String full = path;
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            String base = DaltedexHttp.getBaseUrl();
            if (base == null || base.isEmpty()) {
                throw new CooHttpException(-1, "no base URL set (DaltedexHttp.setBaseUrl)", null);
            }
            full = base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
        }
        StringBuilder sb = new StringBuilder(full);
        char sep = full.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> p : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            sep = '&';
        }
        return new URL(sb.toString());
    }

    static HttpURLConnection connect(URL u, Call call) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        call.conn = conn;
        return conn;
    }

    /** The answer's stream, or a CooHttpException carrying a non-2xx HTTP status. */
    static InputStream checked(HttpURLConnection conn) throws IOException, CooHttpException {
        int status = conn.getResponseCode();
        if (status < 200 || status >= 300) {
            throw new CooHttpException(status, "HTTP " + status + " " + conn.getResponseMessage(), null);
        }
        return conn.getInputStream();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** One request in flight: cancelling it drops its callbacks and closes the connection. */
    static final class Call implements Disposable {
        volatile boolean disposed;
        volatile HttpURLConnection conn;

        @Override
        public void dispose() {
            disposed = true;
            HttpURLConnection c = conn;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        /** Runs r on the main thread unless cancelled by then. */
        void post(final Runnable r) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!disposed) {
                    r.run();
                }
            });
        }
    }
}
