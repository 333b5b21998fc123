/*
 * Shows a dialog where the player picks one of three skin tabs (role 0, background 1, answer page
 * 2) and then unlocks, applies or reverts that skin. A status kept per tab in SkinStatusManager
 * drives changeUI, which sets the buy-button label, the cost row and the preview. Unlocking goes
 * either through coins in coinBuy or through the base class's rewarded video, which ends in
 * onVideoClosed. Applying or reverting goes through notifyChangeSkinAndClose, which advances the
 * stored status, broadcasts a ChangeSkinEvent and dismisses. Clicks on the other views pass
 * through a tracing wrapper before reaching onClick_aroundBody0, and onDismiss releases the
 * EventBus registration and the full-screen ad helper.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.FullScreenVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.activity.LevelSkinPreviewActivity;
import com.daltedex.module_idiomhero.crosswords.activity.RoleBgSkinPreviewActivity;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.crosswords.view.SwitchButtonView;
import com.daltedex.module_idiomhero.utils.LottieUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class ChangeSkinDialogFragment extends AdDialogFragment implements View.OnClickListener, SwitchButtonView.OnSelectedListener {

    /**
     * These are the buy-button labels: changeUI picks one from the tab's status, and coinBuy
     * compares the current label with BUY to choose between spending coins and toggling the skin.
     */
    public static final String CHANGE = "换装";
    public static final String BUY = "购买装扮";
    public static final String DEFAULT = "恢复默认";

    /**
     * Coin prices per tab, chosen by mSkinChangeType (0 role, 1 background, 2 level) in coinBuy
     * and shown in tvCost by changeUI.
     */
    private static final long    COST_ROLE    = 300;
    private static final long    COST_BG      = 500;
    private static final long    COST_LEVEL   = 1000;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Set while a non-buy change is in progress; notifyChangeSkinAndClose, onVideoFailed and the
     * net-error dialog callbacks clear it.
     */
    private              boolean handling     = false;
    /**
     * Copied into mSkinChangeType by init once the views exist.
     */
    private int defaultTab;
    private SwitchButtonView       mSBV;
    private View                   btnClose;
    private StrokeGradientColorFontTextView btnBuy;
    private LinearLayout           llCost;
    private StrokeGradientColorFontTextView          tvCost;
    private ImageView              ivHasChange;
    private View                   btnChange;
    private ImageView              ivPreview;
    private LottieAnimationView    heroView;
    private View                   iconSpring;
    private CallbackListener callbackListener;

    /**
     * Current tab, 0 to 2. It selects the price, the unlock toast, the preview, and which
     * SkinStatusManager entry is read and written.
     */
    private int mSkinChangeType;

    private FullScreenVideoAdHelper mFullScreenAdHelper;

    static {
        ajc$preClinit();
    }

    // Join point describing onClick for the tracing aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("ChangeSkinDialogFragment.java", ChangeSkinDialogFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.ChangeSkinDialogFragment",
                        "android.view.View", "v", "", "void"), 318);
    }

    public CallbackListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public static ChangeSkinDialogFragment newInstance() {
        return newInstance(0);
    }

    /**
     * Stores the starting tab on the field; newInstance() with no argument opens on tab 0.
     */
    public static ChangeSkinDialogFragment newInstance(int defaultTab) {
        ChangeSkinDialogFragment instance = new ChangeSkinDialogFragment();
        instance.defaultTab = defaultTab;
        return instance;
    }

    @Override
    protected void onVideoClosed(View view, List rewardItemList) {
        super.onVideoClosed(view, rewardItemList);
        showUnlockToast();
        notifyChangeSkinAndClose();
        if (callbackListener != null) {
            callbackListener.onAdClosed();
        }
    }

    private void showUnlockToast() {
        // Types outside 0 to 2 show no toast.
        if (mSkinChangeType == 0) {
            ToastUtil.showMessage(getActivity(), "\"春节限定版人物\"已成功解锁! ");
        } else if (mSkinChangeType == 1) {
            ToastUtil.showMessage(getActivity(), "\"春节惊喜限定背景\"已成功解锁! ");
        } else if (mSkinChangeType == 2) {
            ToastUtil.showMessage(getActivity(), "\"春节限量版答题页\"已成功解锁! ");
        }
    }

    @Override
    protected void onVideoFailed(View view, List rewardItemList) {
        // A failed video only clears handling, so the dialog stays open for another try.
        super.onVideoFailed(view, rewardItemList);
        handling = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDismiss; the isRegistered check avoids the EventBus
        // error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Created here so the helper exists before the close button can be tapped; onDismiss
        // destroys it.
        initFullScreenVideoAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_skin_dialog, container, false);
        mSBV = rootView.findViewById(R.id.sbv);
        mSBV.setOnSelectedListener(this);
        rootView.findViewById(R.id.iv_btn_preview).setOnClickListener(this);
        btnBuy = rootView.findViewById(R.id.btn_buy);
        // Gradient text colours are resolved from resources, while the border setter receives the
        // colour resource id itself.
        btnBuy.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        btnBuy.setBorderColor(R.color.idiom_level_name_border);
        // The buy button uses its own listener object rather than this fragment's onClick.
        btnBuy.setOnClickListener(new ChangeSkinBuyClickListener(this));
        llCost = rootView.findViewById(R.id.ll_cost);
        tvCost = rootView.findViewById(R.id.tv_cost);
        tvCost.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        tvCost.setBorderColor(R.color.idiom_level_name_border);
        ivHasChange = rootView.findViewById(R.id.iv_has_change_skin);
        btnChange = rootView.findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        btnClose = rootView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

        ivPreview = rootView.findViewById(R.id.iv_preview);
        ivPreview.setOnClickListener(this);
        heroView = rootView.findViewById(R.id.hero);
        heroView.setOnClickListener(this);
        iconSpring = rootView.findViewById(R.id.icon_spring);

        Window window = getDialog().getWindow();
        if (window != null) {
            // A window feature must be requested before the dialog's content is set, so this
            // happens during view creation rather than in onActivityCreated.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for the back key consumes it; together with the non-cancelable settings,
        // only the close and change buttons or an event can end the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        return rootView;
    }

    final void coinBuy() {
        // The tap is recorded with the tab type on every call, before either branch runs.
        StatRecorder.record("path_idiomsword_yuanbao", "SKIN_COIN_BUY_CLICK", mSkinChangeType);
        if (BUY.equals(btnBuy.getText().toString())) {
            long coin;
            // For example, tab 1 costs 500, and a type outside 0 to 2 falls back to the role price
            // of 300.
            if (mSkinChangeType == 0) {
                coin = COST_ROLE;
            } else if (mSkinChangeType == 1) {
                coin = COST_BG;
            } else if (mSkinChangeType == 2) {
                coin = COST_LEVEL;
            } else {
                coin = COST_ROLE;
            }

            // The result is observed on the main thread, so the toasts and view updates in onNext
            // run on the UI thread.
            CoinManager.getInst().useCoin(coin).
                    subscribeOn(AndroidSchedulers.mainThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new rx.Subscriber<NetCoinStatus>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // If showing the toast throws, a stat is recorded with the current
                            // thread's name and the exception goes no further.
                            try {
                                ToastUtil.showMessage(getContext(), "网络有点慢，请检查");
                            } catch (Exception ex) {
                                StatRecorder.record("path_idiomsword_yuanbao", "exception", "thread_skin_name:" + (Thread.currentThread() != null ?
                                        Thread.currentThread().getName() : "empty"));
                            }
                        }

                        @Override
                        public void onNext(NetCoinStatus coinStatus) {
                            // Only NET_SUCCESS changes state: the status becomes 2, so the label
                            // turns to CHANGE, and the UI refreshes while the dialog stays open.
                            // The other results only show a toast.
                            if (coinStatus == NetCoinStatus.COIN_NOT_ENOUGH) {
                                ToastUtil.showMessage(getContext(), "您的元宝不足哦");
                            } else if (coinStatus == NetCoinStatus.NET_ERROR) {
                                ToastUtil.showMessage(getContext(), "网络有点慢，请检查");
                            } else if (coinStatus == NetCoinStatus.NET_SUCCESS) {
                                showUnlockToast();
                                SkinStatusManager.getInstance().setStatus(mSkinChangeType, 2);
                                changeUI(mSkinChangeType);
                                StatRecorder.record("path_idiomsword_yuanbao", "SKIN_COIN_BUY_SUCCESS", mSkinChangeType);
                            }
                        }
                    });
        } else {
            if (handling)
                return;
            handling = true;

            // Reached when the label is DEFAULT or CHANGE, so the stored status toggles between 1
            // and 2 and the dialog closes.
            notifyChangeSkinAndClose();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // The dialog window is styled here: zero decor padding, a transparent background so only
        // the inflated layout shows, centred, with a fixed width from dimen_320 and a height that
        // wraps the content.
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            //设置背景透明及窗口宽度大小
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setLayout(getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        StatRecorder.record("idiomsword_skin", "SKIN_SHOW_CHANGE_DIALOG", 1);

        // Runs after onCreateView, so mSBV and the other views used by changeUI are already bound.
        init();
    }

    private void init() {
        mSkinChangeType = defaultTab;
        mSBV.setDefaultTab(mSkinChangeType);
        changeUI(mSkinChangeType);
        initEventListener();
    }

    private void initEventListener() {
    }

    private void initFullScreenVideoAd() {
        // Both the closed and the failed callbacks dismiss the dialog, so the close button always
        // ends it once the video finishes either way.
        mFullScreenAdHelper = new FullScreenVideoAdHelper(mContext, AdConstants.AD_CHANGE_SKIN_DIALOG_CLOSE_TU);
        mFullScreenAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoClosed(View view, List rewardItemList) {
                // onAdClosed is reported only when the video was started from btnClose, which is
                // the view passed to startShowAD in the click handler.
                if (view != null && btnClose != null && btnClose.getId() == view.getId()) {
                    if (callbackListener != null) {
                        callbackListener.onAdClosed();
                    }
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onVideoFailed(View view, List rewardItemList) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onVideoComplete(View view, List rewardItemList) {
            }

            @Override
            public void onVideoFull(View view, List rewardItemList) {

            }
        });
    }

    // Click handling body, run by the tracing aspect through ChangeSkinDialogFragment$AjcClosure1.
    static final void onClick_aroundBody0(ChangeSkinDialogFragment fragment, View v, JoinPoint joinPoint) {
        int i = v.getId();
        // Tabs 0 and 1 open RoleBgSkinPreviewActivity and tab 2 opens LevelSkinPreviewActivity,
        // each given the tab type; other values open nothing but are still recorded.
        if (i == R.id.iv_btn_preview) {
            if (fragment.mSkinChangeType == 0) {
                RoleBgSkinPreviewActivity.start(fragment.getContext(), fragment.mSkinChangeType);
            } else if (fragment.mSkinChangeType == 1) {
                RoleBgSkinPreviewActivity.start(fragment.getContext(), fragment.mSkinChangeType);
            } else if (fragment.mSkinChangeType == 2) {
                LevelSkinPreviewActivity.start(fragment.getContext(), fragment.mSkinChangeType);
            }
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_PREVIEW_CLICK", fragment.mSkinChangeType);

        } else if (i == R.id.btn_change) {
            // The dialog closes first, then the host is asked to provide coins.
            fragment.dismissAllowingStateLoss();
            if (fragment.callbackListener != null) {
                fragment.callbackListener.onGetCoin();
            }
        } else if (i == R.id.btn_close) {
            // When online, the full-screen video plays with btnClose as its view and its callback
            // dismisses; when offline, the dialog closes at once without onAdClosed.
            if (NetworkUtil.isConnected(fragment.mContext)) {
                fragment.mFullScreenAdHelper.startShowAD(fragment.btnClose, null);
            } else {
                fragment.dismissAllowingStateLoss();
            }
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_CLOSE_CLICK", 1);

        } else if (i == R.id.iv_preview || i == R.id.hero) {
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_IMAGE_CLICK", fragment.mSkinChangeType);

        }
    }

    @Override
    public void onClick(View v) {
        // Builds the join point and packs the fragment, the view and the join point into the
        // closure in the order its run method reads them; the click handling itself lives in
        // onClick_aroundBody0.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new ChangeSkinDialogFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    private void showNetErrorDialog() {
        NetErrorDialog netErrorDialog = new NetErrorDialog(getActivity());
        // On reconnect, starts the base class's rewarded video from btnChange if the network is
        // back; otherwise it clears handling and shows a toast, as cancel also clears it.
        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {
                handling = false;
            }

            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnChange, null);
                } else {
                    handling = false;
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }
        });
        netErrorDialog.show();
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_CHANGE_SKIN_UNLOCK_TU;
    }

    @Override
    public void onSelected(int type) {
        // Called by SwitchButtonView when the user switches tabs; the whole dialog re-renders for
        // the new tab.
        mSkinChangeType = type;
        changeUI(mSkinChangeType);
    }

    private void changeUI(int type) {


        // Status 0 shows BUY with the cost row; status 1 shows DEFAULT with the applied marker;
        // status 2 shows CHANGE with neither. Any other value leaves the previous label in place.
        int status = SkinStatusManager.getInstance().getStatus(type);
        if (status == 0) {
            btnBuy.setText(BUY);
            llCost.setVisibility(View.VISIBLE);
            ivHasChange.setVisibility(View.GONE);
        } else if (status == 1) {
            btnBuy.setText(DEFAULT);
            llCost.setVisibility(View.GONE);
            ivHasChange.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            btnBuy.setText(CHANGE);
            llCost.setVisibility(View.GONE);
            ivHasChange.setVisibility(View.GONE);
        }

        // Branches on mSkinChangeType; every caller passes that same value as type.
        if (mSkinChangeType == 0) {
            tvCost.setText(String.valueOf(COST_ROLE));
            // With status 1 on the role tab, the hero animation replaces the static preview. It
            // loads from the stored path when TitleManager has one, otherwise from bundled assets.
            if (status == 1) {

                heroView.setVisibility(View.VISIBLE);
                String herImage = TitleManager.getInstance().getHeroImagePath();
                if(!TextUtils.isEmpty(herImage)) {
                    TLog.i(HomeFragment.class, String.format("load lottie path: %s", herImage));
                    LottieUtils.loadLottieFromStorage(heroView, herImage, true);
                } else {
                    TLog.i(HomeFragment.class, "load local assets anim");
                    heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
                    heroView.setAnimation("lottie/hero/herolevel1/data.json");
                    heroView.loop(true);
                    heroView.playAnimation();
                }
                heroView.cancelAnimation();
                ivPreview.setVisibility(View.INVISIBLE);
                iconSpring.setVisibility(View.INVISIBLE);
            } else {

                // Any status other than 1 shows the static role preview with the spring icon.
                iconSpring.setVisibility(View.VISIBLE);
                heroView.setVisibility(View.INVISIBLE);
                ivPreview.setVisibility(View.VISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_man_preview);
            }
        } else if (mSkinChangeType == 1) {
            tvCost.setText(String.valueOf(COST_BG));
            heroView.setVisibility(View.INVISIBLE);
            ivPreview.setVisibility(View.VISIBLE);
            // Background and level tabs always use the static preview: the default image with the
            // icon hidden for status 1, and the spring image with the icon shown otherwise.
            if (status == 1) {

                iconSpring.setVisibility(View.INVISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_main_bg_default_preview);
            } else {

                iconSpring.setVisibility(View.VISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_index_bg_preview);

            }
        } else if (mSkinChangeType == 2) {
            tvCost.setText(String.valueOf(COST_LEVEL));
            heroView.setVisibility(View.INVISIBLE);
            ivPreview.setVisibility(View.VISIBLE);
            if (status == 1) {

                iconSpring.setVisibility(View.INVISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_dati_default_preview);
            } else {


                iconSpring.setVisibility(View.VISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_dati_preview);
            }
        }
        // Recorded on every render, including each tab switch and each coin purchase.
        StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_TAB_SHOW", type);
    }

    private void notifyChangeSkinAndClose() {
        // Status advances 0 to 1, 1 to 2 and 2 back to 1, so repeated taps toggle between 1 and 2.
        // An unknown status writes -1.
        handling = false;
        int status = SkinStatusManager.getInstance().getStatus(mSkinChangeType);
        int targetStatus = -1;
        switch (status) {
            case 0:
                targetStatus = 1;
                break;
            case 1:
                targetStatus = 2;
                break;
            case 2:
                targetStatus = 1;
                break;
        }
        SkinStatusManager.getInstance().setStatus(mSkinChangeType, targetStatus);
        // LiveEventBus listeners hear the change at once, while the EventBus post runs 500 ms
        // later on btnChange's handler, after this dialog has dismissed.
        LiveEventBus.get().with("msg_change_skin", ChangeSkinEvent.class).post(new ChangeSkinEvent(mSkinChangeType));
        btnChange.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChangeSkinEvent(mSkinChangeType));
            }
        }, 500L);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal path ends here: the host is told, the EventBus registration from
        // onCreate is dropped, and the full-screen ad helper is destroyed.
        super.onDismiss(dialog);
        if (callbackListener != null) {
            callbackListener.onDialogDismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mFullScreenAdHelper != null) {
            mFullScreenAdHelper.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSkinEvent event) {
        dismissAllowingStateLoss();
    }

    /**
     * Implemented by the host: onGetCoin after the change button, onAdClosed after a video closes,
     * and onDialogDismiss on every dismissal.
     */
    public interface CallbackListener {
        void onGetCoin();

        void onAdClosed();

        void onDialogDismiss();
    }
}
