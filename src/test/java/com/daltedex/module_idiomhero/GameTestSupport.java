package com.daltedex.module_idiomhero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.module_idiomhero.server.IdiomServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the job tests: the stand-in server on a free port, waiting for background
 * work to reach the main thread, and following the screens an activity starts.
 */
public final class GameTestSupport {

    private GameTestSupport() {
    }

    /** Starts the stand-in game server and points the app's HTTP client at it. */
    public static IdiomServer startServer() throws Exception {
        IdiomServer server = IdiomServer.start(0);
        DaltedexHttp.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Lets background requests and posted work finish for the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the next activity that {@code from} asked for, or returns null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followStart(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
