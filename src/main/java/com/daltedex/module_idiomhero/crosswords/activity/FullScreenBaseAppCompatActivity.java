/*
 * Makes the window immersive by hiding the navigation bar, reapplying the same flags each time the
 * window regains focus. On API 28 and later the status bar is made transparent; below that it is
 * hidden too. setContentView adds a top margin equal to the status bar height, and onPause stops
 * background music for every subclass.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daltedex.dialer.base.activity.BaseAppCompatActivity;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.StatusBarUtil;

public class FullScreenBaseAppCompatActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // API 28 and later keep the status bar but set its color to 0, fully transparent; older
        // versions add SYSTEM_UI_FLAG_FULLSCREEN to hide it.
        if (Build.VERSION.SDK_INT >= 28) {
            Window window = getWindow();
            window.setStatusBarColor(0);
        } else {
            uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(uiOption);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only on gaining focus; the flag set matches onCreate, including the version check.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT < 28) {
                uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            decorView.setSystemUiVisibility(uiOption);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.MATCH_PARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, so this margin keeps the
        // layout's top below it.
        lp.setMargins(0, StatusBarUtil.getStatusBarHeight(this),0,0);
        view.setLayoutParams(lp);
        super.setContentView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getSoundManager().stopBgm();
    }
}
