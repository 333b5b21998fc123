/*
 * Subclasses put their click handling in onSingleClick. onClick forwards only the clicks that
 * FastClickUtils does not treat as a fast double click.
 */
package com.daltedex.module_idiomhero.common;

import android.view.View;

import com.daltedex.module_idiomhero.utils.FastClickUtils;

/**
 * A click listener that drops fast repeated clicks.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!FastClickUtils.getInstance().isFastDoubleClick()) {
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
