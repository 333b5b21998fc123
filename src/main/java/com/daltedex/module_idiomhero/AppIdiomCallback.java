/*
 * Answers IdiomHeroEntry's callback questions with fixed values: every domain may show, ads are
 * always on and no policy dialog appears. Its one real action is launchWebView, which opens
 * WebActivity on the given URL.
 */
package com.daltedex.module_idiomhero;

import android.content.Context;
import android.content.Intent;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.activity.WebActivity;

import java.util.ArrayList;

/**
 * The app's answers to the module: what IdiomHeroEntry answers when no host is registered, and
 * web pages opened in the app's own web screen.
 */
public class AppIdiomCallback implements IdiomHeroEntry.IdiomCallback {

    @Override
    public String getChannelCode() {
        // Null on every call, so no channel code is ever supplied.
        return null;
    }

    @Override
    public boolean shouldShowPolicyDialog() {
        return false;
    }

    @Override
    public boolean canShow(String domain) {
        return true;
    }

    @Override
    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public int getFullScAdInterval() {
        // Always 3, however often or whenever it is asked.
        return 3;
    }

    @Override
    public void launchWebView(String url) {
        // This is the context stored in IdiomHeroApplication.onCreate. Because it is not an
        // activity, FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept the intent.
        Context context = BaseUtil.getAppContext();
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void ezTrigger(ArrayList<String> divList) {
    }

    @Override
    public String ezGetValue(String param, String defaultValue) {
        // Every parameter resolves to the default the caller supplies.
        return defaultValue;
    }
}
