/*
 * Shows the idiom game's time-up dialog, which offers either a revive through a rewarded video or
 * a close that ends the game. newInstance stores the game manager and both listeners in fields,
 * and onClick wraps the click logic of onClickBody in an AspectJ closure. The revive button starts
 * the ad when online and otherwise opens a network-error dialog. When the ad is closed, the base
 * class's onVideoClosed dismisses the dialog and reports TYPE_MORE_TIME; the close icon dismisses
 * it and reports game over. Both paths drop the game manager reference.
 */
package com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.GuessIdiomManager;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TimeupDialogFragment extends AdDialogFragment implements View.OnClickListener {
    // join point of onClick, handed to the click tracer
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Only read for the current level in stats, and cleared once the dialog resolves, so every use
     * is null-checked.
     */
    private GuessIdiomManager mGameManager;
    /**
     * Null-checked on close, since it is null after the system recreates the fragment.
     */
    private IGameOverListener mGameOverListener;
    private IGameContinueListener mGameContinueListener;
    /**
     * Kept so the reward ad can be started from this view on both the direct path and the
     * reconnect path.
     */
    private View btnRedo;

    static {
        // Runs once at class load, so onClickStaticPart is set before any click arrives.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TimeupDialogFragment.java", TimeupDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog.TimeupDialogFragment",
                        "android.view.View", "v", "", "void"), 108);
    }

    /**
     * Dependencies go into plain fields rather than arguments, so a fragment rebuilt by the system
     * has all three null.
     */
    public static TimeupDialogFragment newInstance(GuessIdiomManager gameManager,
                                                   IGameOverListener listener, IGameContinueListener continueListener) {
        TimeupDialogFragment timeupDialogFragment = new TimeupDialogFragment();
        timeupDialogFragment.mGameManager = gameManager;
        timeupDialogFragment.mGameOverListener = listener;
        timeupDialogFragment.mGameContinueListener = continueListener;
        return timeupDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_guess_timeup_dialog, container, false);
        btnRedo = contentView.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        contentView.findViewById(R.id.img_close).setOnClickListener(this);
        Window window = getDialog().getWindow();
        // The title has to be removed here, before the dialog gets its content view, because
        // requestFeature fails once content is set.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Together with the back-key listener below, this leaves the two buttons and the ad close
        // as the only ways out.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back-key event, both down and up, so back never reaches the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after super, which attaches the content view. A transparent background and
        // zero decor padding let the layout's own shape show, centered at the dimen_320 width with
        // height following the content.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            int width = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
        }
    }

    @Override
    protected void onVideoClosed(View v, List rewardList) {
        super.onVideoClosed(v, rewardList);
        mGameManager = null;
        this.dismissAllowingStateLoss();
        if (mGameContinueListener != null) {
            mGameContinueListener.onGameContinue(IGameContinueListener.TYPE_MORE_TIME);
        }
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_GUESS_REVIVE_TU;
    }

    @Override
    public void onClick(View view) {
        // Rather than handling the click directly, packs this fragment, the view and a join point
        // into TimeupDialogFragment$AjcClosure1 and passes it on; onClickBody runs only when that
        // closure's run is invoked.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        tracer.a(new TimeupDialogFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so the closure can call it with the fragment passed in explicitly.
     */
    static final void onClickBody(TimeupDialogFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btn_redo) {
            if (fragment.mGameManager != null) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "click_alive_btn", fragment.mGameManager.getmLevel());
            }
            SoundManager.getSoundManager().playClickEnter();
            // Connectivity is checked before the ad starts. The toast tells the player that a
            // short video revives them in place and that the current question then starts over.
            if (NetworkUtil.isConnected(fragment.getContext())) {
                Toast.makeText(fragment.getContext(), "观看一小段视频，立即原地复活，观看完成后重新开始作答当前题目", Toast.LENGTH_LONG).show();
                fragment.mAdHelper.startRewardAD(fragment.btnRedo, null);
            } else {
                fragment.showRedoNetErrorDialog();
            }
        } else if (id == R.id.img_close) {
            if (fragment.mGameManager != null) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "click_alive_close_btn", fragment.mGameManager.getmLevel());
            }
            SoundManager.getSoundManager().playClickEnter();
            // Dismisses only if the dialog is still showing, but reports game over either way.
            if (fragment.getDialog().isShowing()) {
                fragment.dismissAllowingStateLoss();
            }
            fragment.mGameManager = null;
            if (fragment.mGameOverListener != null) {
                fragment.mGameOverListener.onGameOver();
            }
        }
    }

    private void showRedoNetErrorDialog() {
        // onCancel is empty, so cancelling leaves the time-up dialog open for another try.
        // onReconnect checks connectivity again and either starts the ad or shows a network-error
        // toast.
        NetErrorDialog netErrorDialog = new NetErrorDialog(getActivity());

        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnRedo, null);
                } else {
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }
        });
        netErrorDialog.show();
    }

}
