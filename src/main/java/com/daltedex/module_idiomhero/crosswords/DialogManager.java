/*
 * Static helpers that create, style and show BaseDialog windows for the crossword screens. Each
 * generic builder takes an already inflated view, puts it in a BaseDialog with a transparent
 * window background, and then rewrites the window's LayoutParams for size, gravity and vertical
 * offset. Every builder except buildBlankDialog shows the dialog before those LayoutParams are
 * rewritten. The two show methods inflate their own layouts and return null when the activity is
 * no longer alive. One fills a title list and scrolls it to the title stored in preferences. The
 * other fills a level-target panel and starts an info-flow ad fetch whose callback updates the
 * panel.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.crosswords.title.JiangHuTouXianAdapter;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.view.BaseDialog;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DialogManager {

    public static final String TAG = "DialogManager";

    /**
     * Callback that receives the clicked view.
     */
    public interface OnItemClickListener {
        void onViewClick(View view);
    }

    /**
     * Builds a title-less dialog with the popupFullscreenDialog style, shows it, and then sizes it
     * to the full screen width and MATCH_PARENT height.
     */
    public static Dialog buildFullscreenDialog(Context context, View view, String dialogName) {
        BaseDialog dialog;
        dialog = new BaseDialog(context, R.style.popupFullscreenDialog);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setName(dialogName);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Moves the window 100 pixels up from where its gravity would place it.
        layoutParams.y = -100;
        layoutParams.width = screenWidth;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Same as the four-argument version with a vertical offset of 0.
     */
    public static Dialog buildBaseDialog(Context context, View view, String dialogName) {
        return buildBaseDialog(context, view, dialogName, 0);
    }

    /**
     * Shows a dialog that stays open on outside touches, sized to 80% of the screen width and to
     * its content's height. The window is shifted vertically by gravityOffset pixels.
     */
    public static Dialog buildBaseDialog(Context context, View view, String dialogName, int gravityOffset) {
        BaseDialog dialog;
        dialog = new BaseDialog(context);
        dialog.setName(dialogName);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.y = gravityOffset;
        // The result is truncated to an int. For example, a 1080 px wide screen gives 864.0, which
        // becomes 864.
        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Unlike the other builders, this one never calls show(), so the caller must show the returned
     * dialog. The width is the full screen width in pixels.
     */
    public static Dialog buildBlankDialog(Context context, View view, String dialogName) {
        BaseDialog dialog;
        dialog = new BaseDialog(context);
        dialog.setName(dialogName);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = screenWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Pins the window to the bottom edge at full width and content height, using the
     * bottom_dialog_animation window animation. Cancel-on-outside-touch is left at the dialog's
     * default.
     */
    public static Dialog buildBottomDialog(Context context, View view, String dialogName) {
        BaseDialog dialog;
        dialog = new BaseDialog(context);
        dialog.setName(dialogName);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);
        dialog.show();
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Centers the window at 80% of the screen width, reuses the bottom_dialog_animation style, and
     * blocks cancelling by outside touches.
     */
    public static Dialog buildTopDialog(Context context, View view, String dialogName) {
        BaseDialog dialog;
        dialog = new BaseDialog(context);
        dialog.setName(dialogName);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Shows the title list at 85% of the display width and 64% of its height. Both sizes come from
     * DensityUtil's display metrics, not from the activity's resources.
     */
    public static Dialog showJiangHuTouXianDialog(Activity activity) {
        if (!ContextUtil.activityIsAlive(activity)) {
            return null;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_jianghutouxian, null);
        BaseDialog dialog = new BaseDialog(activity);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.scale_dialog_animation);
        dialog.show();
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (DensityUtil.getDisplayMetrics().widthPixels * 0.85);
        params.height = (int) (DensityUtil.getDisplayMetrics().heightPixels * 0.64);
        dialog.getWindow().setAttributes(params);

        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_jianghutouxian);
        JiangHuTouXianAdapter mAdapter = new JiangHuTouXianAdapter(activity);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // When no index has been stored, 0 is used, so the first stored title is targeted.
        int currentTitleIndex = PrefUtil.getKeyInt("CURRENT_TITLE_INDEX", 0);
        TLog.i("showJiangHuTouXianDialog", "titleIndex = [%s]", currentTitleIndex);
        if (currentTitleIndex >= 0 && currentTitleIndex < mAdapter.getItemCount()) {
            // Reversing a copy leaves the TitleManager list unchanged. titlePos depends only on
            // the list size, because reversal does not change the size.
            ArrayList<?> titleBeans = new ArrayList<>(TitleManager.getInstance().getTitleList());
            Collections.reverse(titleBeans);
            // Maps the stored index to its row counted from the end. For example, with 10 titles
            // and index 2, titlePos = 10 - 1 - 2 = 7.
            int titlePos = titleBeans.size() - 1 - currentTitleIndex;
            TLog.i("showJiangHuTouXianDialog", "titlePos = [%s]", titlePos);
            if (titlePos >= 0 && titlePos < mAdapter.getItemCount()) {
                // If the row is not among the last three adapter items, the list scrolls to three
                // rows earlier so the target sits lower on screen. With 10 items and titlePos 5, 5
                // < 7 gives position 2. With titlePos 7, it scrolls straight to 7.
                recyclerView.scrollToPosition(titlePos < mAdapter.getItemCount() - 3 ? titlePos - 3 : titlePos);
            }
        }

        // A negative stored index skips the block above and scrolls to the last adapter item
        // instead.
        if (currentTitleIndex < 0) {
            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }

        // The listener keeps a reference to this dialog so the close button can act on it.
        dialogView.findViewById(R.id.img_close_dialog).setOnClickListener(new TitleListCloseClickListener(dialog));

        return dialog;
    }

    /**
     * Shows the level-target panel, or returns null when the activity is gone or there is no
     * passLimit. The panel is full width, centered, and stays open on outside touches.
     */
    public static Dialog showTargetDialog(Activity activity, PassLimit passLimit, boolean hasAllStars, boolean isFirstPassGuanQia, int levelNumber) {
        if (!ContextUtil.activityIsAlive(activity)) {
            return null;
        }

        if (passLimit == null) {
            return null;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_guanqia_target_old, null);
        BaseDialog dialog = new BaseDialog(activity);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.scale_dialog_animation);
        dialog.show();
        // The show statistic is recorded only after show() succeeds, and only on this path, never
        // on the early null returns.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_dialog_target_show", "1");
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        StrokeGradientColorFontTextView starNumberTv = view.findViewById(R.id.star_number_text);
        // Displays the star requirement as "x " followed by passLimit.starLimit, e.g. "x 3".
        starNumberTv.setText("x " + passLimit.starLimit);

        // On a first pass, the star count is recolored and pulsed with a scale animation. A null
        // animation skips both the color change and the animation.
        if (isFirstPassGuanQia) {
            ScaleAnimation scaleAnimation = AnimationUtil.initScaleAnimForStarCount();
            if (scaleAnimation != null && starNumberTv != null) {
                starNumberTv.setFontTextColor(Color.parseColor("#dfbbff"), Color.parseColor("#9c46ff"));
                starNumberTv.startAnimation(scaleAnimation);
            }
        }

        GradientTextView trgetText1 = view.findViewById(R.id.target_1);
        // Each of the three target rows shows passLimit's limit string for indices 0, 1 and 2 in
        // order.
        trgetText1.setText(passLimit.getLimitString(0));
        GradientTextView trgetText2 = view.findViewById(R.id.target_2);
        trgetText2.setText(passLimit.getLimitString(1));
        GradientTextView trgetText3 = view.findViewById(R.id.target_3);
        trgetText3.setText(passLimit.getLimitString(2));
        ImageView guanqiaStart = view.findViewById(R.id.guanqia_start);
        // With all stars, the start button image is the highlight drawable on a first pass and the
        // normal one otherwise. Without all stars, it uses the normal_2 drawable. The click
        // listener receives the same hasAllStars flag.
        if (hasAllStars) {
            Drawable d = isFirstPassGuanQia ? activity.getResources().getDrawable(R.drawable.idiom_guanqia_start_highlight) : activity.getResources().getDrawable(R.drawable.idiom_guanqia_start_normal);
            guanqiaStart.setImageDrawable(d);
        } else {
            Drawable d = activity.getResources().getDrawable(R.drawable.idiom_guanqia_start_normal_2);
            guanqiaStart.setImageDrawable(d);
        }
        guanqiaStart.setOnClickListener(new TargetStartClickListener(hasAllStars, dialog));

        TextView levelTv = view.findViewById(R.id.level_tv);
        // The label is built directly from levelNumber. For example, 12 gives "第12关".
        levelTv.setText("第" + levelNumber + "关");

        GradientTextView upgradeTv = view.findViewById(R.id.upgrade_tv);
        if (isFirstPassGuanQia) {
            upgradeTv.setVisibility(View.VISIBLE);
        } else {
            upgradeTv.setVisibility(View.GONE);
        }

        // The cast requires dialog_ll's parent to be a RelativeLayout and would fail otherwise.
        // The top margin is 75dp on a first pass, leaving room for the upgrade label, and 27dp in
        // other cases.
        LinearLayout dialogLl = view.findViewById(R.id.dialog_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialogLl.getLayoutParams();
        if (isFirstPassGuanQia) {
            layoutParams.topMargin = DensityUtil.dp2px(75);
        } else {
            layoutParams.topMargin = DensityUtil.dp2px(27);
        }
        dialogLl.setLayoutParams(layoutParams);

        ImageView lotteryAd = view.findViewById(R.id.lottery_ad);
        final ConstraintLayout adContainer = view.findViewById(R.id.ad_container);
        final FrameLayout adView = view.findViewById(R.id.adview);
        final TextView adTv = view.findViewById(R.id.ad_tv);
        final ImageView adLottie = view.findViewById(R.id.ad_lottie);
        // TextView only runs a marquee on selected views, so this enables scrolling if the layout
        // declares marquee ellipsizing.
        adTv.setSelected(true);
        // The callback receives all ad-related views plus the helper itself. It is registered
        // before fetchAd so that any result from the fetch reaches it. The dialog is returned
        // right after the fetch is started.
        final InfoFlowAdHelper infoFlowAdHelper = new InfoFlowAdHelper(activity, AdConstants.AD_TARGET_DIALOG_TU);
        infoFlowAdHelper.setCallback(new TargetAdCallback(activity, adContainer, adLottie, adView, adTv, infoFlowAdHelper, lotteryAd));
        infoFlowAdHelper.fetchAd();
        return dialog;
    }
}
