// Stand-in for the host HTTP client's download request (maker's library, not served).
package com.daltedex.android.http.request;

import com.daltedex.android.http.callback.DownloadProgressCallBack;
import com.daltedex.android.http.exception.CooHttpException;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;

/** Saves the file at a URL (absolute, or relative to the base URL) as savePath/saveName. */
public class DownloadRequest {
    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        final BaseRequest.Call call = new BaseRequest.Call();
        callBack.onStart();
        BaseRequest.EXECUTOR.execute(() -> {
            File file = null;
            try {
                HttpURLConnection conn = BaseRequest.connect(BaseRequest.resolve(url, Collections.emptyMap()), call);
                InputStream body = BaseRequest.checked(conn);
                final long total = conn.getContentLengthLong();
                String name = saveName == null || saveName.isEmpty()
                        ? url.substring(url.lastIndexOf('/') + 1) : saveName;
                File dir = new File(savePath);
                dir.mkdirs();
                file = new File(dir, name);
                long read = 0;
                long lastPost = 0;
                try (InputStream in = body; OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        read += n;
                        long now = System.currentTimeMillis();
                        if (now - lastPost >= 100) {
                            lastPost = now;
                            final long soFar = read;
                            call.post(() -> callBack.update(soFar, total, false));
                        }
                    }
                }
                final long done = read;
                final String path = file.getAbsolutePath();
                call.post(() -> {
                    callBack.update(done, total < 0 ? done : total, true);
                    callBack.onComplete(path);
                });
            } catch (Exception e) {
                if (file != null) {
                    file.delete();
                }
                final CooHttpException error = e instanceof CooHttpException ? (CooHttpException) e
                        : new CooHttpException(-1, String.valueOf(e.getMessage()), e);
                call.post(() -> callBack.onError(error));
            }
        });
        return call;
    }
}
