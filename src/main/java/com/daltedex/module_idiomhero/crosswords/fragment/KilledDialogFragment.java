/*
 * Runs a modal countdown dialog that shows the first four characters of a CompeteBean's words and
 * offers two ways out. The restart button starts a reward ad when online, or a network-error
 * dialog when offline, and onVideoClosed then dismisses the dialog and reports TYPE_CONTINUE to
 * the continue listener. The close link, which appears after two seconds, and the countdown
 * reaching zero both dismiss the dialog and call onToGamePrepare(1). A TimerUtil started in init
 * delivers ticks to onTimeChanged on the UI thread. Each click and onDestroy call stopTimer, whose
 * flag keeps a later zero tick from dismissing again.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.listener.ITaskTimeListener;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;
import com.daltedex.module_idiomhero.utils.TextStyleUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class KilledDialogFragment extends AdDialogFragment implements View.OnClickListener, ITaskTimeListener{

    /**
     * Static join-point descriptor for onClick, filled once by ajc$preClinit from the static
     * initializer and reused on every click to build that click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private TextView tvClose;
    private View btnRestart;

    private WordBlockView mBoxA;
    private WordBlockView mBoxB;
    private WordBlockView mBoxC;
    private WordBlockView mBoxD;

    private TextView tvCountdown;

    /**
     * Source of the four displayed characters; when it is null the boxes are left as the layout
     * inflated them.
     */
    private CompeteBean mCompeteBean;
    /**
     * Either listener may be null, and the one-argument newInstance passes null for both, so every
     * call site checks before calling.
     */
    private IToGamePrepareListener mToGamePrepareListener;
    private IGameContinueListener mGameContinueListener;

    /**
     * Only created in init, so it stays null until onActivityCreated has run; stopTimer checks for
     * that.
     */
    private TimerUtil mTimerUtil;

    /**
     * Each tick decrements before reporting, so starting from 11 the first value shown is 10 and
     * the last value reported is 0.
     */
    private static final int CD_SECONDS = 11;

    // Join point for the click tracking aspect
    private static void ajc$preClinit() {
        Factory factory;
        // Describes execution of public void onClick(View v) on this class; onClick hands this
        // static part to Factory.makeJP.
        ajc$tjp_0 = (factory = new Factory("KilledDialogFragment.java", KilledDialogFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.KilledDialogFragment",
                "android.view.View", "v", "", "void"), 153);
    }

    /**
     * With no listeners, closing or timing out only dismisses the dialog, and a closed video
     * continues nothing.
     */
    public static KilledDialogFragment newInstance(CompeteBean bean){
        return newInstance(bean, null, null);
    }

    /**
     * The bean and listeners are held only in fields, not in an arguments Bundle, so they exist
     * only on this instance.
     */
    public static KilledDialogFragment newInstance(CompeteBean bean, IToGamePrepareListener toGamePrepareListener, IGameContinueListener gameContinueListener){
        KilledDialogFragment fragment = new KilledDialogFragment();
        fragment.mCompeteBean = bean;
        fragment.mToGamePrepareListener = toGamePrepareListener;
        fragment.mGameContinueListener = gameContinueListener;
        return fragment;
    }

    /**
     * This is the end of the restart path. The click has already stopped the timer, so this only
     * dismisses and reports TYPE_CONTINUE when a continue listener was given.
     */
    @Override
    protected void onVideoClosed(View mainAdLayout, List clickViews) {
        super.onVideoClosed(mainAdLayout, clickViews);
        dismissAllowingStateLoss();
        if (mGameContinueListener != null){
            mGameContinueListener.onGameContinue(IGameContinueListener.TYPE_CONTINUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_killed_dialog_exp, container, false);
        tvClose = view.findViewById(R.id.view_close);
        tvClose.setOnClickListener(this);
        btnRestart = view.findViewById(R.id.btn_restart);
        btnRestart.setOnClickListener(this);
        mBoxA = view.findViewById(R.id.box_a);
        mBoxB = view.findViewById(R.id.box_b);
        mBoxC = view.findViewById(R.id.box_c);
        mBoxD = view.findViewById(R.id.box_d);
        tvCountdown = view.findViewById(R.id.tv_countdown);
        // requestFeature has to run before the dialog's content is set, which is why the title is
        // removed here rather than in onActivityCreated.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Touch-outside, cancel and the Back key are all blocked, so the dialog can only leave
        // through the close link, the ad or the countdown.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back; every other key is passed on unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing is done here, once the window holds content: transparent background, no decor
        // padding, centered, dimen_320 wide and height wrapped to the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            int width = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The show statistic is recorded before init starts the countdown.
        StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_kill_dialog_show");
        init();
    }

    private void init(){
        // At least four characters are needed. With null words or fewer than four, the boxes stay
        // unrendered, and characters past the fourth are ignored. For example, the words "ABCDE"
        // fill boxes A to D with A, B, C and D.
        if (mCompeteBean != null && mCompeteBean.getWords() != null && mCompeteBean.getWords().length() >= 4){
            mBoxA.renderCompeteBlock("" + mCompeteBean.getWords().charAt(0));
            mBoxB.renderCompeteBlock("" + mCompeteBean.getWords().charAt(1));
            mBoxC.renderCompeteBlock("" + mCompeteBean.getWords().charAt(2));
            mBoxD.renderCompeteBlock("" + mCompeteBean.getWords().charAt(3));
        }
        // 两秒后展示取消按钮
        tvClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextStyleUtil.setUnderline(tvClose);
                tvClose.setVisibility(View.VISIBLE);
            }
        }, 2000);
        // A fresh TimerUtil with this fragment as the listener, so each tick lands in
        // onTimeChanged.
        mTimerUtil = new TimerUtil(this, CD_SECONDS);
        mTimerUtil.doTimeStart();
    }

    /**
     * The actual click body, reached through KilledDialogFragment$AjcClosure1.run. The fragment is
     * passed in explicitly, which is why it uses fragment.* instead of this.
     */
    static final void onClick_aroundBody0(KilledDialogFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // Close records, dismisses, then returns to game preparation with argument 1, the same
        // call the countdown timeout makes.
        if (id == R.id.view_close){
            StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_kill_dialog_close");
            fragment.dismissAllowingStateLoss();
            if (fragment.mToGamePrepareListener != null){
                fragment.mToGamePrepareListener.onToGamePrepare(1);
            }
        }else if (id == R.id.btn_restart){
            StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_kill_dialog_restart");
            // Offline, the NetErrorDialog's reconnect action retries this same startRewardAD call.
            if (NetworkUtil.isConnected(fragment.getContext())) {
                fragment.mAdHelper.startRewardAD(fragment.btnRestart, null);
            } else {
                fragment.showNetErrorDialog();
            }
        }
        // This runs for every clicked id, including restart, so one click stops the countdown and
        // its sound for good; from then on only the ad or close paths end the dialog.
        fragment.stopTimer();
    }

    // Click handling runs through the autotrack aspect
    @Override
    public void onClick(View v) {
        // Arguments are packed in the order the closure's run reads them: state[0] is the
        // fragment, state[1] the view and state[2] the join point. Changing one side means
        // changing the other.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new KilledDialogFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    private void showNetErrorDialog() {
        NetErrorDialog dialog = new NetErrorDialog(getActivity());
        // onReconnect checks the network again instead of assuming it is back; if it is still
        // offline it only shows a toast and leaves this dialog open.
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnRestart, null);
                } else {
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }
            @Override public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_COMPETE_CONTINUE_TU;
    }

    /**
     * Set by stopTimer and never cleared. Once it is true, a zero tick only updates the label
     * instead of dismissing.
     */
    private boolean timerStop = false;

    @Override
    public void onTimeChanged(int seconds) {
        // Ticks are posted to the UI thread and can arrive after the activity is gone, in which
        // case they are dropped.
        if (!ContextUtil.activityIsAlive(mContext)){
            return;
        }
        // Timeout path: starting from CD_SECONDS 11, this is reached on the eleventh tick, when
        // seconds is 0.
        if (seconds < 1 && !timerStop){
            // A null fragment manager means the fragment is no longer attached, so neither the
            // dismiss nor the listener call runs.
            if (getFragmentManager() == null){
                return;
            }
            try {
                // Exceptions from dismissing are swallowed so that the prepare callback below
                // still runs.
                dismissAllowingStateLoss();
            }catch (Exception e){
            }
            if (mToGamePrepareListener != null){
                mToGamePrepareListener.onToGamePrepare(1);
            }
        }else{
            // Positive values are shown as plain numbers, for example 10 on the first tick.
            tvCountdown.setText("" + seconds);
        }
    }

    private void stopTimer(){
        // The flag is set first, then the task is cancelled. Calling this again finds no task and
        // only sets the flag and calls the sound method once more.
        timerStop = true;
        if (mTimerUtil != null){
            mTimerUtil.doTimePause();
        }
        // Stopping the timer also stops the SoundManager sound through stopFiveFinish.
        SoundManager.getSoundManager().stopFiveFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching the fragment after it is destroyed.
        stopTimer();
    }
}
