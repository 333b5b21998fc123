// Stand-in for greenrobot EventBus (org.greenrobot.eventbus.EventBus), under its shrunk name.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Delivers posted events to the registered objects' @l methods whose parameter type accepts the event. */
public class c {
    private static final String TAG = "EventBus";
    private static volatile c defaultInstance;

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private Handler mainHandler;

    /** getDefault(). */
    public static c a() {
        if (defaultInstance == null) {
            synchronized (c.class) {
                if (defaultInstance == null) {
                    defaultInstance = new c();
                }
            }
        }
        return defaultInstance;
    }

    /** register(Object): finds the subscriber's @l methods in its class and superclasses. */
    public synchronized void a(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> cls = subscriber.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(l.class) && method.getParameterTypes().length == 1 && !method.isBridge()) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    /** isRegistered(Object). */
    public synchronized boolean b(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    /** unregister(Object). */
    public synchronized void c(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** post(Object). */
    public void d(Object event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            final Object subscriber = target[0];
            final Method method = (Method) target[1];
            ThreadMode mode = method.getAnnotation(l.class).a();
            if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler().post(() -> {
                    if (b(subscriber)) {
                        invoke(subscriber, method, event);
                    }
                });
            } else {
                invoke(subscriber, method, event);
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
