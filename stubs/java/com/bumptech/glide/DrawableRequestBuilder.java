// Stand-in for Glide's request builder (never named by the code): load -> priority/transform -> into.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.d;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DrawableRequestBuilder {
    private static final String TAG = "Glide";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor LOADER = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "glide-loader");
                t.setDaemon(true);
                return t;
            });
    /** The latest request of each view (main thread only); an older one finishing later is dropped. */
    private static final Map<ImageView, DrawableRequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private Priority priority = Priority.NORMAL;
    private d[] transformations = new d[0];

    DrawableRequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** priority(Priority) */
    public DrawableRequestBuilder a(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** transform(BitmapTransformation...) */
    public DrawableRequestBuilder a(d... transformations) {
        this.transformations = transformations;
        return this;
    }

    /** into(ImageView): a resource is set at once; a URL or a file is decoded on a loader thread. */
    public void a(final ImageView view) {
        LATEST.put(view, this);
        if (model instanceof Integer) {
            int resId = (Integer) model;
            if (transformations.length == 0) {
                view.setImageResource(resId);
            } else {
                view.setImageBitmap(transform(BitmapFactory.decodeResource(context.getResources(), resId)));
            }
            return;
        }
        final String source = (String) model;
        if (TextUtils.isEmpty(source)) {
            view.setImageDrawable(null);
            return;
        }
        LOADER.execute(new Load(priority) {
            @Override
            public void run() {
                final Bitmap bitmap = transform(decode(source));
                MAIN.post(() -> {
                    if (LATEST.get(view) == DrawableRequestBuilder.this) {
                        LATEST.remove(view);
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap transform(Bitmap bitmap) {
        for (d transformation : transformations) {
            if (bitmap != null) {
                bitmap = transformation.transform(bitmap);
            }
        }
        return bitmap;
    }

    private static Bitmap decode(String source) {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            String path = source.startsWith("file://") ? source.substring(7) : source;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.w(TAG, "load failed: " + source, e);
            return null;
        }
    }

    /** A queued load; higher priorities run first. */
    private abstract static class Load implements Runnable, Comparable<Load> {
        private final Priority priority;

        Load(Priority priority) {
            this.priority = priority;
        }

        @Override
        public int compareTo(Load other) {
            return priority.compareTo(other.priority);
        }
    }
}
