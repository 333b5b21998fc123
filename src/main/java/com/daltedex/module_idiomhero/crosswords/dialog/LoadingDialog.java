/*
 * Wraps a platform dialog holding a looping Lottie animation, which is shown only after a
 * one-second delay. show builds the dialog and schedules the display. dismiss clears the isShowing
 * flag that the delayed task checks, so a dismiss within that second cancels the display entirely.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.ContextUtil;

public class LoadingDialog {
    private Dialog dialog;
    private LottieAnimationView mLoadingView;
    private boolean isShowing;

    public void show(final Context context, int themeResId) {
        if (!ContextUtil.activityIsAlive(context)) {
            return;
        }
        // A theme id of -1 selects the platform's default dialog theme.
        if (themeResId == -1) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, themeResId);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mLoadingView = view.findViewById(R.id.loadingview);
        dialog.setContentView(view);
        if (dialog.getWindow() == null) {
            return;
        }
        mLoadingView.setImageAssetsFolder("lottie/dialogloading/images");
        mLoadingView.setAnimation("lottie/dialogloading/data.json");
        mLoadingView.loop(true);
        isShowing = true;
        mLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ContextUtil.activityIsAlive(context)) {
                    return;
                }
                // Checked again here because dismiss may have run, or the activity may have died,
                // during the delay.
                if (isShowing) {
                    dialog.show();
                    mLoadingView.playAnimation();
                }
            }
        }, 1000);
    }

    public void show(final Context context) {
        show(context, R.style.loadingdialog);
    }

    public void dismiss() {
        isShowing = false;
        // mLoadingView stays null until show gets past the alive-activity check, so a dismiss
        // before any show only clears the flag.
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            if (ContextUtil.activityIsAlive(mLoadingView.getContext()) && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void setDialogTouchUnCancelable() {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Reports the real window state, so it returns false during the one-second delay even while a
     * show is pending.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
