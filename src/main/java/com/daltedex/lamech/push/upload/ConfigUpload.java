/*
 * Keeps the notification switch (1 allowed, 0 not) in two persisted values: the client's last
 * choice and the last value the server accepted. turnOn, turnOff and migratePushSwitch write the
 * client value and upload it. sync compares the two values and uploads only when they differ.
 * Uploads pass through a ThrottleV2 on the main looper and are submitted only when a push token
 * exists. Only a response with code 0 updates the server value, so a failed upload leaves a
 * mismatch that the next sync retries.
 */
package com.daltedex.lamech.push.upload;

import android.os.Looper;
import android.text.TextUtils;

import com.daltedex.lamech.common.Lamech;
import com.daltedex.lamech.common.analyze.AnalyzeDispatcher;
import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.common.platform.impl.DummyPreference;
import com.daltedex.lamech.push.client.ThrottleV2;
import com.daltedex.lamech.push.model.NotiConfigRequest;
import com.daltedex.lamech.push.network.NotiConfigUploadTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigUpload
{
    public static final String TAG = "ConfigUpload";

    private static final String GLOBAL_SP_KEY_C = "GLOBAL_LAMECH_CONFIG_CLIENT";
    private static final String GLOBAL_SP_KEY_S = "GLOBAL_LAMECH_CONFIG_SERVER";

    /**
     * In-memory caches of the two stored values; -1 (UNKNOWN) means not yet read, so the getters
     * load them from preferences on first use.
     */
    private static int sLastClient = -1;
    private static int sLastServer = -1;

    private static final int UNKNOWN = -1;
    /**
     * The getters return this when preferences can't be read; it is never cached, so a later call
     * tries again.
     */
    private static final int NOT_INIT = -2;

    private static ThrottleV2 sMainThrottle = new ThrottleV2(Looper.getMainLooper(), 3_000L);

    private static int getLastClient() {
        if (sLastClient == UNKNOWN) {
            if (!Lamech.isInitialized()) {
                return NOT_INIT;
            }
            // A missing client value defaults to 1, so a fresh install counts as allowed.
            sLastClient = Lamech.getPreference().get(GLOBAL_SP_KEY_C, 1);
        }
        return sLastClient;
    }

    private static int getLastServer() {
        if (sLastServer == UNKNOWN) {
            if (!Lamech.isInitialized() || Lamech.getPreference().getClass() == DummyPreference.class) {
                return NOT_INIT;
            }
            // A missing server value defaults to -1, which equals UNKNOWN, so it stays uncached
            // and is reread on each call; sync then sees, for example, client 1 against server -1
            // and uploads.
            sLastServer = Lamech.getPreference().get(GLOBAL_SP_KEY_S, -1);
        }
        return sLastServer;
    }

    public static void migratePushSwitch(boolean isAllowNoti) {
        if (!Lamech.isInitialized() || Lamech.getPreference().getClass() == DummyPreference.class) {
            return;
        }

        // -1 here means nothing is stored yet; only then is the caller's value recorded and
        // uploaded, so an existing choice is never overwritten.
        int status = Lamech.getPreference().get(GLOBAL_SP_KEY_C, -1);
        if (status == -1) {
            sLastClient = isAllowNoti ? 1 : 0;
            Lamech.getPreference().put(GLOBAL_SP_KEY_C, sLastClient);
            upload(sLastClient);
        }
    }

    public static void sync() {
        int lastClient = getLastClient();
        int lastServer = getLastServer();

        if (lastClient == NOT_INIT || lastServer == NOT_INIT) {
            TLog.i(TAG, "Unable to upload config because not initialized");
            return;
        }

        if (lastClient == lastServer) {
            TLog.d(TAG, "Not need to upload, current status = " + lastClient);
            return;
        }

        upload(lastClient);
    }

    /**
     * The cache is set even before initialization, so isOpen reflects the choice at once. The
     * value is persisted only once the library is initialized, and the upload is attempted either
     * way.
     */
    public static void turnOn() {
        sLastClient = 1;
        if (Lamech.isInitialized()) {
            Lamech.getPreference().put(GLOBAL_SP_KEY_C, 1);
        }
        upload(1);
    }

    public static void turnOff() {
        sLastClient = 0;
        if (Lamech.isInitialized()) {
            Lamech.getPreference().put(GLOBAL_SP_KEY_C, 0);
        }
        upload(0);
    }

    public static boolean isOpen() {
        return getLastClient() != 0; // note: UNKNOWN should be true
    }

    private static void upload(final int isAllowNoti) {
        TLog.d(TAG, "ConfigUpload: Inventory_" + isAllowNoti);
        sMainThrottle.call(new Runnable()
        {
            @Override
            public void run() {
                doUpload(isAllowNoti);
            }
        });
    }

    private static void doUpload(final int isAllowNoti) {
        if (TextUtils.isEmpty(Lamech.getPlatform().getToken())) {
            return;
        }
        NotiConfigRequest request = new NotiConfigRequest(isAllowNoti);

        TLog.d(TAG, "ConfigUpload: Request_" + isAllowNoti);

        Callback callback = new Callback<SimpleResponse>()
        {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                SimpleResponse body = resp.body();
                if (body != null && body.getCode() == 0) {
                    TLog.i(TAG, "ConfigUpload: SUCCESS_" + isAllowNoti);

                    // Recording the accepted value lets the next sync skip the upload while the
                    // client value stays equal.
                    sLastServer = isAllowNoti;
                    Lamech.getPreference().put(GLOBAL_SP_KEY_S, isAllowNoti);
                } else {
                    TLog.w(TAG, "ConfigUpload: FAIL_" + (body == null ? resp.toString() : String.valueOf(body.getCode())));
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable e) {
                TLog.w(TAG, "ConfigUpload: FAIL_" + e.toString());
            }
        };

        AnalyzeDispatcher.getInstance().dispatchSubmit(new NotiConfigUploadTask(request, callback));
    }
}
