// Stand-in for the host base library's base activity (maker's library, not served).
package com.daltedex.dialer.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of every screen: the support library's AppCompatActivity.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
