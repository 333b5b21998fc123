/*
 * Fills the screen with a bare WebView and loads the URL passed in the intent under EXTRA_URL. No
 * settings, client or back handling are set on the view here.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The app's web screen: one WebView showing the page it is started with.
 */
public class WebActivity extends Activity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
