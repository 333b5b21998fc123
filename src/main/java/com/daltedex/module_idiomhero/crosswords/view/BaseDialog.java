/*
 * Dialog that keeps its context and an optional name label, and shows or dismisses only while
 * ContextUtil.activityIsAlive reports that context as alive.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;

import com.daltedex.module_idiomhero.utils.ContextUtil;

@Keep
public class BaseDialog extends Dialog {
    private Context ctx;
    private String mName;

    public BaseDialog(Context context) {
        super(context);
        ctx = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        ctx = context;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void show() {
        if (ContextUtil.activityIsAlive(ctx)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Also requires the dialog to be showing, so a repeated dismiss is ignored.
        if (ContextUtil.activityIsAlive(ctx) && isShowing()) {
            super.dismiss();
        }
    }
}
