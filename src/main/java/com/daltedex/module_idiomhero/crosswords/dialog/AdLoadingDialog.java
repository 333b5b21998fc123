/*
 * Shows a modal loading popup with a spinning image at 80% of the screen width, and hides it
 * again. Each show call builds a fresh Dialog and stores it with its image view. dismiss and
 * setDialogTouchUnCancelable act on whatever show last stored, so before show they change nothing.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;

public class AdLoadingDialog {

    private Dialog dialog;
    private ImageView mLoadingView;

    public AdLoadingDialog() {
    }


    /**
     * 显示Dialog
     *
     * @param context  上下文
     * @param themeRes 自定义Dialog样式
     */
    public void show(Context context, int themeRes) {
        // Returns before anything is built when the context's activity is not alive, so fields
        // from an earlier show stay as they were.
        if (!ContextUtil.activityIsAlive(context)) {
            return;
        }
        // -1 means no custom theme, which is what show(Context) passes.
        if (themeRes != -1) {
            dialog = new Dialog(context, themeRes);
        } else {
            dialog = new Dialog(context);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ad_loading, null);
        mLoadingView = view.findViewById(R.id.iv_loading_view);

        dialog.setContentView(view);

        // Without a window the dialog is never shown and the rotation never starts, though both
        // fields are already set.
        if (dialog.getWindow() == null) {
            return;
        }
        // A transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        AnimationUtil.startRotateView(mLoadingView);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // The size is applied after show; for example, a screen 1080 pixels wide gives a width of
        // (int)(1080 * 0.8) = 864.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 显示Dialog
     *
     * @param context 上下文
     */
    public void show(Context context) {
        show(context, -1);
    }

    /**
     * Dialog消失
     */
    public void dismiss() {

        // mLoadingView is set only once show gets past the alive check. The animation is cleared
        // first, and the dialog is dismissed only while its activity is alive and the dialog is
        // showing.
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            if (ContextUtil.activityIsAlive(mLoadingView.getContext()) && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }


    /**
     * 点击屏幕外，Dialog不消失
     */
    public void setDialogTouchUnCancelable() {
        // Only has an effect after show, since dialog is null until then.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
