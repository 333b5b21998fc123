/*
 * Previews one skin, chosen by the int type passed to start, and lets the user apply it. The
 * type's status from SkinStatusManager (0 locked, 1 in use, 2 unlocked) decides whether the change
 * button shows and whether it carries the ad or the free icon. Tapping change on a locked skin
 * plays a reward video, or offers a reconnect dialog when offline; an unlocked skin changes at
 * once. notifyChangeSkinAndClose then advances the stored status, announces the change on
 * LiveEventBus and, 500 ms later, on EventBus, and finishes. The handling flag blocks repeat taps
 * until one of these paths clears it.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.SkinStatusManager;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class LevelSkinPreviewActivity extends FullScreenBaseAppCompatActivity implements View.OnClickListener, IVideoRewardCallback {

    private RewardVideoAdHelper mAdHelper;

    private int mSkinChangeType;
    private View iconAd;
    private View iconFree;
    private LottieAnimationView heroView;
    private View btnChange;
    /**
     * True while a change is pending. It is set by tapping change and cleared by the dialog's
     * cancel, a failed reconnect, a failed video or notifyChangeSkinAndClose.
     */
    private boolean handling = false;
    private Context mContext;

    public static void start(Context ctx, int changeType) {
        Intent intent = new Intent(ctx, LevelSkinPreviewActivity.class);
        // Launching from a context that is not an Activity adds
        // FLAG_ACTIVITY_NEW_TASK, as Android requires for a Service or Application context.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The type goes under level_skin_change_type, which initData reads back.
        intent.putExtra("level_skin_change_type", changeType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before init, since initAd and the network dialog both use it.
        mContext = this;
        initData();
        // Views are looked up after setContentView and before init, which sets their visibility.
        setContentView(R.layout.activity_level_skin_preview);

        findViewById(R.id.btn_finish).setOnClickListener(this);
        btnChange = findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        heroView = findViewById(R.id.hero);
        iconAd = findViewById(R.id.iv_ad);
        iconFree = findViewById(R.id.icon_free);

        // Logs the preview with the skin type; a launch without the extra logs -1.
        StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_PREVIEW_SHOW", mSkinChangeType);


        init();
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is missing; with no intent at all the field stays 0.
            mSkinChangeType = intent.getIntExtra("level_skin_change_type", -1);
        }

    }


    private void init() {
        initAd();

        // A status other than 0, 1 or 2 leaves the button and icons as the layout defines them.
        // Status 1 hides the button without touching the icons.
        int status = SkinStatusManager.getInstance().getStatus(mSkinChangeType);

        // 0: locked, needs an ad; 1: in use; 2: unlocked
        if (status == 0) {
            btnChange.setVisibility(View.VISIBLE);

            iconAd.setVisibility(View.VISIBLE);
            iconFree.setVisibility(View.GONE);
        } else if (status == 1) {
            btnChange.setVisibility(View.GONE);
        } else if (status == 2) {
            btnChange.setVisibility(View.VISIBLE);

            iconAd.setVisibility(View.GONE);
            iconFree.setVisibility(View.VISIBLE);
        }


    }

    private void initAd() {

        // The reward video uses the skin-unlock ad slot, and this activity receives its callbacks.
        mAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_CHANGE_SKIN_UNLOCK_TU);
        mAdHelper.setCallback(this);

    }

    private static final   JoinPoint.StaticPart ajc$tjp_0;
    static {
         org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LevelSkinPreviewActivity.java", LevelSkinPreviewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LevelSkinPreviewActivity", "android.view.View", "v", "", "void"), 105);
    }

    /**
     * Packs the activity, view and join point in the order LevelSkinPreviewActivity$AjcClosure1
     * unpacks them, and passes the closure to the call in com.cloud.autotrack.tracer.aspect.
     */
    @Override
       public void onClick(View v) {com.cloud.autotrack.tracer.aspect.b.a().a(new LevelSkinPreviewActivity$AjcClosure1(new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP( ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    static final  void handleClick(LevelSkinPreviewActivity ajc$this, View v,  org.aspectj.lang.JoinPoint ajc$tjp_0) {
        int id = v.getId();

        if (id == R.id.btn_finish) {
            ajc$this.finish();
        }

        else if (id == R.id.btn_change) {
            // A second tap while a change is pending is ignored, so the ad or dialog is not
            // started twice.
            if (ajc$this.handling) {
                return;
            }

            ajc$this.handling = true;

            int status = SkinStatusManager.getInstance().getStatus(ajc$this.mSkinChangeType);

            // Only a locked skin needs the ad; any other status goes straight to
            // notifyChangeSkinAndClose.
            if (status == 0) {
                if (NetworkUtil.isConnected(ajc$this.mContext)) {
                    ajc$this.mAdHelper.startRewardAD(ajc$this.btnChange, null);
                } else {
                    ajc$this.showNetErrorDialog();
                }

            } else {
                ajc$this.notifyChangeSkinAndClose();
            }
        }
    }

    /**
     * On reconnect, handling stays set while the ad starts, so the video callbacks decide when it
     * clears.
     */
    private void showNetErrorDialog() {
        NetErrorDialog netErrorDialog = new NetErrorDialog(mContext);
        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {
                handling = false;
            }

            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(mContext)) {
                    mAdHelper.startRewardAD(btnChange, null);
                } else {
                    handling = false;
                    ToastUtil.showMessage(mContext, "网络连接异常");
                }
            }
        });
        netErrorDialog.show();
    }

    @Override
    public void onVideoFull(View interstitialAd, List adSources) {


    }

    @Override
    public void onVideoClosed(View interstitialAd, List adSources) {


        // Closing the video is what applies the change; type 2 first shows a long toast.
        if (mSkinChangeType == 2) {
            Toast.makeText(mContext, "\"春节限量版答题页\"已成功解锁! ", Toast.LENGTH_LONG).show();
        }
        notifyChangeSkinAndClose();
    }

    @Override
    public void onVideoFailed(View interstitialAd, List adSources) {

        // Clears handling so the user can tap change again.
        handling = false;
    }

    @Override
    public void onVideoComplete(View interstitialAd, List adSources) {


    }

    /**
     * The status moves 0 to 1 and 2 to 1, both meaning the skin is now in use; 1 moves to 2, and
     * any other value to -1. For example, unlocking a locked skin stores 1. The new status is
     * saved before the events go out, so listeners reading SkinStatusManager see it.
     */
    private void notifyChangeSkinAndClose() {
        handling = false;
        int status = SkinStatusManager.getInstance().getStatus(mSkinChangeType);

        switch (status) {
            case 0:
                status = 1;
                break;
            case 1:
                status = 2;
                break;
            case 2:
                status = 1;
                break;
            default:
                status = -1;
        }

        SkinStatusManager.getInstance().setStatus(mSkinChangeType,status);
        LiveEventBus.get()
                .with("msg_change_skin", ChangeSkinEvent.class)
                .post(new ChangeSkinEvent(mSkinChangeType));

        // The EventBus copy is delayed 500 ms through the button's message queue, while finish is
        // called right away without waiting for it.
        btnChange.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChangeSkinEvent(mSkinChangeType));
            }
        },500);

        finish();

    }

}
