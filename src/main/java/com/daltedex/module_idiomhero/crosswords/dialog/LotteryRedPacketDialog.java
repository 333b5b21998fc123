/*
 * Shows a full-screen red packet dialog that cannot be cancelled. Its open button pulses, and
 * tapping it plays a rewarded video ad. Closing that video bumps a stored exchange counter and
 * replaces this dialog with one of two success dialogs, chosen by a remote style value. Order
 * matters: onViewCreated wires the buttons and starts the animation, onActivityCreated styles the
 * window and builds the ad helper, and onDestroyView cancels the animation and releases the
 * helper. Each click passes through an AspectJ join point and a closure that calls back into the
 * static click body. A caller-supplied dismiss listener hears this dialog's dismissal and is
 * handed on to the plain success dialog.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.EzParamUtils;
import com.daltedex.module_idiomhero.crosswords.view.lottery.BraetheInterpolator;
import com.daltedex.module_idiomhero.manager.SoundManager;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class LotteryRedPacketDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Static join point describing onClick's execution; it is filled once by the static
     * initializer and reused to build each click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private Context mContext;
    /**
     * Created with the instance so cancelAnimation can run before runScaleAnimation without a null
     * set.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private ImageView ivOpen;
    private ImageView ivClose;
    /**
     * Stays null if onActivityCreated returns early for lack of a window, which is why the click
     * body and onDestroyView check it.
     */
    private RewardVideoAdHelper mOpenAdHelper;
    /**
     * Caller's dismiss listener: it is called from onDismiss and also attached to the plain
     * success dialog, so the caller hears both closings.
     */
    private DialogInterface.OnDismissListener mOnClickListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryRedPacketDialog.java", LotteryRedPacketDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketDialog",
                        "android.view.View", "v", "", "void"), 189);
    }

    public static LotteryRedPacketDialog newInstance(){
        LotteryRedPacketDialog dialog = new LotteryRedPacketDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do nothing, so only the close button or a closed video
        // removes the dialog.
        setCancelable(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivOpen = view.findViewById(R.id.iv_open);
        ivClose = view.findViewById(R.id.iv_close);
        runScaleAnimation();
        ivOpen.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature has to run before super.onActivityCreated, because that call sets the
        // dialog's content and a later feature request throws.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        // Without a window, neither the styling nor the ad helper is set up, so tapping open then
        // only plays the sound and records the stat.
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent background leaves only the layout's own artwork visible, while the 0.79
        // dim darkens the screen behind it.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setDimAmount(0.79f);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mOpenAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_LOTTERY_RED_PACKET_TU);
        mOpenAdHelper.setCallback(new IVideoRewardCallback(){

            @Override
            public void onVideoClosed(View view, List materials) {
                // The stored count defaults to 1, so the first closed video stores 2, and each
                // later one adds one more.
                PrefUtil.setKey("have_exchange_count", PrefUtil.getKeyInt("have_exchange_count", 1) + 1);
                // A style value above zero shows LotteryRedPacketSuccessOptDialog, with no dismiss
                // listener passed on; zero or less shows the plain success dialog with the
                // caller's listener attached.
                if (EzParamUtils.getRedPacketSuccessStyle() > 0){
                    LotteryRedPacketSuccessOptDialog.newInstance().show(getFragmentManager(), "success_opt");
                    // Dismissing here also fires this dialog's onDismiss, so the caller's listener
                    // runs now and again when the success dialog closes.
                    dismissAllowingStateLoss();
                } else {
                    LotteryRedPacketSuccessDialog dialog = LotteryRedPacketSuccessDialog.newInstance();
                    dialog.setOnDismissListener(mOnClickListener);
                    dialog.show(getFragmentManager(), "success");
                    dismissAllowingStateLoss();
                }
            }

            // The complete, failed and full callbacks do nothing: only a closed video swaps
            // dialogs, and a failed one leaves this dialog open.
            @Override
            public void onVideoComplete(View view, List materials) {

            }

            @Override
            public void onVideoFailed(View view, List materials) {

            }

            @Override
            public void onVideoFull(View view, List materials) {

            }

        });
        StatRecorder.recordEvent("idiomhero_lottery", "show_red_packet");
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with commitAllowingStateLoss instead of the plain commit used by
        // DialogFragment.show, so showing after the state is saved does not throw; any other
        // exception is swallowed and the dialog simply does not appear.
        try {
            FragmentTransaction fg = manager.beginTransaction();
            fg.add(this, tag);
            fg.commitAllowingStateLoss();
        } catch (Exception e) {
            // nothing
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both animators repeat forever, so the set must be cancelled when the view goes or it
        // keeps running.
        cancelAnimation();
        if (mOpenAdHelper != null){
            mOpenAdHelper.onDestroy();
        }
    }

    private void runScaleAnimation() {
        // Keyframes 1.0, 1.05, 0.9; the set's 800 ms duration and interpolator override each
        // child's.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivOpen, "scaleX", 1.0f, 1.05f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivOpen, "scaleY", 1.0f, 1.05f, 0.9f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet.playTogether(scaleX, scaleY);
        mAnimatorSet.setDuration(800);
        mAnimatorSet.setInterpolator(new BraetheInterpolator());
        mAnimatorSet.start();
    }

    public void cancelAnimation() {
        // A no-op when the set was never started or is already cancelled.
        if (mAnimatorSet == null || !mAnimatorSet.isRunning()) {
            return;
        }
        mAnimatorSet.cancel();
    }

    /**
     * A static body that takes the dialog as a parameter so the closure can call it; the click
     * sound plays for any view, and the two buttons are told apart by identity.
     */
    static final void onClick_aroundBody0(LotteryRedPacketDialog dialog, View view, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        if (view == dialog.ivOpen) {
            StatRecorder.recordEvent("idiomhero_lottery", "open_red_packet");
            if (dialog.mOpenAdHelper != null) {
                // The dialog stays open while the video plays; onVideoClosed does the swap.
                dialog.mOpenAdHelper.startRewardAD(view, null);
            }
        } else if (view == dialog.ivClose) {
            StatRecorder.recordEvent("idiomhero_lottery", "close_red_packet");
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(new LotteryRedPacketDialogClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnClickListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super runs first so the fragment is removed before the caller is told.
        if (mOnClickListener != null){
            mOnClickListener.onDismiss(dialog);
        }
    }
}
