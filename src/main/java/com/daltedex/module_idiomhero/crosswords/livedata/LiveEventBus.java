/*
 * Event bus shared across the process. with(key, type) lazily creates one Observable per key and
 * returns that same one on later calls. Each Observable wraps a MutableLiveData, and post always
 * sets the value on the main thread, going through mMainHandler when called from another thread.
 * Every post also raises a per-Observable version count, and each observer compares it with the
 * count it last saw, so a new subscriber is not handed the value LiveData already holds.
 */
package com.daltedex.module_idiomhero.crosswords.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus keyed by name (keys in LiveEventKeys). Observers are bound to a lifecycle owner:
 * they get the events posted after they subscribed, while the owner is active, and are removed
 * when it is destroyed.
 */
public class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    /**
     * Read and written only inside the synchronized with method.
     */
    private final Map<String, Observable<?>> mBus = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<?> observable = mBus.get(key);
        if (observable == null) {
            observable = new Observable<T>();
            mBus.put(key, observable);
        }
        return (Observable<T>) observable;
    }

    public class Observable<T> {

        private final MutableLiveData<T> mLiveData = new MutableLiveData<>();

        /** How many values were posted; an observer skips those posted before it subscribed. */
        private int mVersion;

        /**
         * On the main thread the version is raised before setValue, so observers that setValue
         * calls synchronously already see the new count. From another thread the call is re-posted
         * and runs again on the main looper, where it takes the first branch.
         */
        public void post(final T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mVersion++;
                mLiveData.setValue(value);
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        post(value);
                    }
                });
            }
        }

        /**
         * Always goes through the main handler, even when called on the main thread; after delay
         * ms it calls post, so the version rises at delivery time, not when postDelay is called.
         */
        public void postDelay(final T value, long delay) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    post(value);
                }
            }, delay);
        }

        public void observe(LifecycleOwner owner, final Observer<T> observer) {
            // Captures the version at subscription. Example: after two posts mVersion is 2, so a
            // new observer starts with mSeen 2; LiveData replays the stored value, but 2 > 2 is
            // false and it is skipped; the next post makes mVersion 3 and that value is delivered.
            final int startVersion = mVersion;
            mLiveData.observe(owner, new android.arch.lifecycle.Observer<T>() {
                private int mSeen = startVersion;

                @Override
                public void onChanged(T value) {
                    // If several posts happen while the owner is inactive, LiveData delivers only
                    // the latest value on resume; the check passes once and mSeen jumps straight
                    // to the current count.
                    if (mVersion > mSeen) {
                        mSeen = mVersion;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
