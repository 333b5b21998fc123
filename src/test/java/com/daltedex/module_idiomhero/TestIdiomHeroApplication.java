/*
 * Before the real application setup runs, this sets the module's static state back to a fresh
 * start. The app context and the files directory are pointed at this test's app, singletons are
 * set to null through reflection, and the push switch's cached values and the tap guard's time
 * return to their starting values. All of this happens before super.onCreate(), so anything
 * started there sees the reset state.
 */
package com.daltedex.module_idiomhero;

import android.os.Looper;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.lamech.push.client.ThrottleV2;
import com.daltedex.lamech.push.upload.ConfigUpload;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.manager.GamePropsCountHelper;
import com.daltedex.module_idiomhero.manager.PlayCountAssist;
import com.daltedex.module_idiomhero.utils.FastClickUtils;

import java.lang.reflect.Field;

/**
 * Robolectric's application for the tests. The tests share one class loader, while each test has
 * a new app with new files: process-wide state is set back to what a new process has.
 */
public class TestIdiomHeroApplication extends IdiomHeroApplication {

    @Override
    public void onCreate() {
        BaseUtil.setAppContext(this);
        // Each test gets a new external files directory, so the stored path must follow it.
        IdiomConstants.EXTERNAL_FILES_DIR = getExternalFilesDir(null).getAbsolutePath();
        clear(AppDatabase.class, "INSTANCE");
        clear(GamePropsCountHelper.class, "INSTANCE");
        clear(PlayCountAssist.class, "INSTANCE");
        clear(CoinManager.class, "sInst");
        // The push switch's cached values and upload throttle.
        setStatic(ConfigUpload.class, "sLastClient", -1);
        setStatic(ConfigUpload.class, "sLastServer", -1);
        // Replaced by a new throttle so that nothing held by an earlier test's throttle carries
        // over.
        setStatic(ConfigUpload.class, "sMainThrottle", new ThrottleV2(Looper.getMainLooper(), 3_000L));
        // The title and pet lists, read once from the installed materials.
        clear(TitleManager.class, "sInstance");
        clear(PetManager.class, "sInstance");
        // The tap guard's last tap time: a new process has none, while Robolectric's clock restarts each test.
        set(FastClickUtils.getInstance(), "mLastClickTime", 0L);
        super.onCreate();
    }

    /**
     * Shorthand for setStatic with null. The name must match the declared field exactly.
     */
    private static void clear(Class<?> type, String singleton) {
        setStatic(type, singleton, null);
    }

    /**
     * Looks only at fields declared on type itself, not on a superclass. A wrong name fails the
     * app's setup at once with an AssertionError instead of leaving stale state.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Works the same for an instance field. getClass() is the runtime class, so the field must be
     * declared there and not in a parent class.
     */
    private static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
