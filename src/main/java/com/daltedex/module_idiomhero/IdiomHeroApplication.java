/*
 * Runs start-up in onCreate. It stores the app context and registers AppIdiomCallback before the
 * HTTP base URL, the ad SDK and the config sync are set up. It ends by installing the hero and pet
 * lottie archives, and that install holds onCreate on a latch until both archives report back or
 * ten seconds pass.
 */
package com.daltedex.module_idiomhero;

import android.app.Application;

import com.daltedex.ads.platform.impl.naga.NagaInitHelper;
import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.dialer.base.account.SignIn;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.lamech.push.upload.ConfigUpload;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.material.MaterialManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sets what the host app sets at start, then installs the hero and pet materials, which the
 * title and pet managers read once when the home screen first uses them.
 */
public class IdiomHeroApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because AppIdiomCallback.launchWebView reads this back through
        // BaseUtil.getAppContext.
        BaseUtil.setAppContext(this);
        SignIn.signIn();
        IdiomHeroEntry.init(new AppIdiomCallback());
        DaltedexHttp.setBaseUrl(getString(R.string.server_base_url));
        NagaInitHelper.initNaga(this, getString(R.string.naga_app_id), null);
        ConfigUpload.sync();
        installMaterials();
    }

    private void installMaterials() {
        // There is one count per archive. Success, unzip failure and copy failure all count down,
        // so a failed archive releases the wait instead of holding it until the timeout.
        final CountDownLatch installed = new CountDownLatch(2);
        MaterialManager.IUnzipCallback callback = new MaterialManager.IUnzipCallback() {
            @Override
            public void onUnzipSuccess() {
                installed.countDown();
            }

            @Override
            public void onUnzipFailed() {
                installed.countDown();
            }

            @Override
            public void onCopyFailed() {
                installed.countDown();
            }

            // Copy success is not counted, so a copy success alone never releases the wait.
            @Override
            public void onCopySuccess() {
            }
        };
        // Both installs share this one callback, so the latch cannot tell which archive reported.
        MaterialManager.getInstance().unzipAssetsHeroLottie(callback);
        MaterialManager.getInstance().unzipAssetsPetLottie(callback);
        try {
            // The boolean from await is ignored, so start-up carries on after ten seconds even if
            // an archive never reported.
            installed.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared when it threw.
            Thread.currentThread().interrupt();
        }
    }
}
