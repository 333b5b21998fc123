/*
 * Shows the success dialog after a red packet reward. It is full-screen, cannot be cancelled, and
 * has a dismiss button, a close button and a native ad slot. onViewCreated builds a
 * CommercialAdPresenter whose IAdView callback renders the first returned ad into that slot, and
 * onResume calls fetchIfNeeded on it each time the dialog resumes. onActivityCreated styles the
 * window, onDestroyView releases the presenter, and onDismiss forwards to the caller's listener.
 * Clicks on the buttons and on the ad area each pass through an AspectJ join point and a closure
 * to a static body.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class LotteryRedPacketSuccessDialog extends DialogFragment implements View.OnClickListener{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private ImageView ivOpen;
    private ImageView ivClose;
    Context mContext;
    /**
     * Package-visible so LotteryRedPacketSuccessAdClickListener can pass it to the presenter.
     */
    FrameLayout mAdView;
    CommercialAdPresenter streamPresenter;
    private DialogInterface.OnDismissListener mOnClickListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LotteryRedPacketSuccessDialog.java", LotteryRedPacketSuccessDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.LotteryRedPacketSuccessDialog",
                        "android.view.View", "v", "", "void"), 198);
    }

    public static LotteryRedPacketSuccessDialog newInstance(){
        LotteryRedPacketSuccessDialog dialog = new LotteryRedPacketSuccessDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View view = inflater.inflate(R.layout.dialog_red_packet_success, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivOpen = view.findViewById(R.id.iv_open);
        ivClose = view.findViewById(R.id.iv_close);
        // This keeps the iv_open id but gives it a dismiss image; here both buttons only close the
        // dialog.
        ivOpen.setImageResource(R.drawable.ic_go_dismiss);
        ivOpen.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        final ImageView adImage = view.findViewById(R.id.ad_image);
        mAdView = view.findViewById(R.id.ad_view);
        final FrameLayout adViewContainer = view.findViewById(R.id.ad_view_container);
        final ImageView adLottie = view.findViewById(R.id.ad_lottie);
        // The final views are captured by renderAd, which may run after this method returns.
        streamPresenter = new CommercialAdPresenter(mContext, AdConstants.AD_LOTTERY_RED_PACKET_SUCCESS_TU, new IAdView() {
            @Override
            public void renderAd(List<AD> ads) {
                // Drops the ads if the activity is gone, the dialog is hidden, or the list is null
                // or empty; the container's visibility is then left as it was.
                if (!ContextUtil.activityIsAlive(mContext)) {
                    return;
                }
                if (!isVisible() || ads == null || ads.size() <= 0) {
                    return;
                }
                // Only the first ad is rendered, and any others are ignored.
                final AD ad = ads.get(0);
                adViewContainer.setVisibility(View.VISIBLE);
                // Express ads hide adLottie; all other ads show it, with Glide loading the
                // guanggaoshanshuo drawable into it.
                if(ad.isExpress()) {
                    adLottie.setVisibility(View.GONE);
                } else {
                    adLottie.setVisibility(View.VISIBLE);
                    Glide.with(BaseUtil.getAppContext()).load(Integer.valueOf(R.drawable.guanggaoshanshuo)).into(adLottie);
                }
                // For every type except 1, the image URL is posted to the UI thread and loaded at
                // high priority with an 8-unit rounded transform; type 1 clears the image.
                if (ad.getType() != 1) {
                    UiThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(mContext).load(ad.getImageUrl()).priority(Priority.HIGH).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 8)}).into(adImage);
                        }
                    });
                } else {
                    adImage.setImageDrawable(null);
                }
                mAdView.setOnClickListener(new LotteryRedPacketSuccessAdClickListener(LotteryRedPacketSuccessDialog.this, ad));
                // The slot is 254 dp wide with a 16:9 height: if dp2px returns 762, the height is
                // 9*762/16 = 428 after integer division.
                int adViewWidth = DimentionUtil.dp2px(254);
                int adViewHeight = 9 * adViewWidth /16;
                FrameLayout.LayoutParams streamAdParams = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
                // Clicks reach onNativeClicked both through this listener and through the listener
                // set on mAdView just above.
                streamPresenter.showNativeAd(mAdView, streamAdParams, ad, new GdtUnifiedListener() {
                    @Override
                    public void onAdClicked() {
                        if (streamPresenter != null) {
                            streamPresenter.onNativeClicked(mAdView, ad);
                        }
                    }
                });
                // Exposure is reported once for each rendered ad, right after it is shown.
                streamPresenter.onNativeExposed(mAdView, ad);
            }
        }, 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The feature request must come before super.onActivityCreated sets the dialog's content,
        // or it throws.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setDimAmount(0.79f);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatRecorder.recordEvent("idiomhero_lottery", "show_red_packet_success");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated always runs before onResume, so streamPresenter is set here; the call
        // repeats on every resume.
        streamPresenter.fetchIfNeeded(325, 183);
    }


    /**
     * Unlike LotteryRedPacketDialog.show, this does not catch exceptions from the transaction.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fg = fragmentManager.beginTransaction();
        fg.add(this, tag);
        fg.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter goes with the view; a recreated view builds a fresh one in onViewCreated.
        if (streamPresenter != null) {
            streamPresenter.onDestroy();
        }
    }

    /**
     * Unlike the red packet dialog, no click sound plays; both buttons dismiss but record
     * different stat events.
     */
    static final void onClick_aroundBody0(LotteryRedPacketSuccessDialog dialog, View view, JoinPoint joinPoint) {
        if (view == dialog.ivOpen) {
            StatRecorder.recordEvent("idiomhero_lottery", "click_know_red_packet_success");
            dialog.dismissAllowingStateLoss();
        } else if (view == dialog.ivClose) {
            StatRecorder.recordEvent("idiomhero_lottery", "close_red_packet_success");
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the autotrack tracer aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(new LotteryRedPacketSuccessDialogClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnClickListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is the one LotteryRedPacketDialog passes on; it stays null when the caller
        // set none.
        if (mOnClickListener != null){
            mOnClickListener.onDismiss(dialog);
        }
    }
}
