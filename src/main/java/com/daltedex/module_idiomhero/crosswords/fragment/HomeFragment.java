/*
 * Drives the home screen: it shows the hero animation and current level, a stamina count with its
 * refill countdown, entries to the side modes, three pet slots, and an icon ad refetched every
 * five minutes. onCreateView builds and wires every view through setupViews. Each visit then runs
 * onFragmentVisible, which calls setupData to read the finished-level count and skin state from
 * prefs, loads stamina through getUserHP into initUserHp and setupTicketData, and loads pets into
 * the slots. Starting a level goes through startGame, useUserHp, a lightning animation and
 * IntentUtils.goToPlay, and needs currentUserHp to be non-null first. The side modes share a gate,
 * either a level threshold or a pref flag set by a rewarded video or a coin spend, which is
 * checked on click and reflected by isBtnUnLock.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.util.LottieAnimUtils;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.common.CustomClickListener;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.DialogManager;
import com.daltedex.module_idiomhero.crosswords.activity.CompeteActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LevelListActivity;
import com.daltedex.module_idiomhero.crosswords.activity.MaterialExchangeActivity;
import com.daltedex.module_idiomhero.crosswords.activity.PetListActivity;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.CoinViewManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.FeatureUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryAccessDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.PetlllustrationDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.layout.SlideMenuLayout;
import com.daltedex.module_idiomhero.crosswords.listener.IViewCloseListener;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.material.MaterialManager;
import com.daltedex.module_idiomhero.crosswords.model.AddCompeteCountResult;
import com.daltedex.module_idiomhero.crosswords.model.CompeteCount;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.utils.LotteryHelper;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView;
import com.daltedex.module_idiomhero.crosswords.view.SettingMenuView;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.CheckInUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.DateUtil;
import com.daltedex.module_idiomhero.utils.DensityUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.module_idiomhero.utils.LottieUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;
import com.daltedex.module_idiomhero.utils.TicketTimeCountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeFragment extends IdiomheroBaseFragment {

    /**
     * Public pref keys that record a side mode unlocked by rewarded video or coins. isBtnUnLock
     * and the entry clicks accept each one in place of reaching that mode's level threshold.
     */
    public static final String hasWatchWulinAD = "hasWatchWulinAD";
    public static final String hasWatchPetAD = "hasWatchPetAD";
    public static final String hasWatchGuessAD = "hasWatchGuessAD";

    /**
     * Pref keys that become true once the matching lock icon has been removed. They also serve as
     * switch case labels in showUnlocklottie, which Java allows only because they are compile-time
     * String constants.
     */
    private static final String isWulinLock = "iswulinlock";
    private static final String isPetLock = "ispetlock";
    private static final String isGuessLock = "isguesslock";

    private View mRootView;
    private StrokeTextView leveupTils;

    private ImageButton btnGo;
    private ImageView imgShanDian, imgSelectGKBtn, mSettingsBtn;
    ImageView imgLevelupUnlock;
    private View vLevelTitleContainer;
    private StrokeGradientColorFontTextView txtCurrentLevel;
    private TextView txtLevelTitle;
    private LottieAnimationView heroView;
    private LottieAnimationView heroViewNew;
    private ImageView lotteryEntry;
    private GradientTextView txtUserTicket;
    private GradientTextView txtTicketTimeCountDown;
    private ViewGroup mTicketContainer;
    private ImageView mGainTicketIv;
    private View leveup_tipscon;
    private ImageView mWulinEntry;
    private View imgWulinHint;


    /**
     * Holds the most recently created guide pulse. shouldShowGuide and setupData each overwrite
     * it, so a cancel in startGame or in the title click stops only the latest one.
     */
    ScaleAnimation mScaleAnimation;

    private TicketTimeCountManager ticketTimer;

    /**
     * Set true after any successful stamina request and false after a failed one. It is also
     * forced true when onFragmentVisible builds the local default model without a server call.
     */
    boolean isNetWorkingOK = false;
    /**
     * Read from KEY_FINISHED_LEVEL in setupData. The label shows and plays this value plus one,
     * and the entry gates compare against it: wulin needs 2 and guess needs 6.
     */
    int      currentLevel;
    /**
     * Last stamina model, from the server or the local default. It is null until the first load
     * succeeds, and every start path checks it and shows NetErrorDialog instead of proceeding
     * while it is null.
     */
    private UserHpModel currentUserHp;
    /**
     * Shared by getUserHP, addUserHp and useUserHp. Each call with showLoading true replaces it
     * with a new dialog, and that call's callback dismisses whatever this field holds at that
     * moment.
     */
    LoadingDialog loadingDialog;
    private LottieAnimationView lottiePetUnlock;
    private LottieAnimationView lottieGuessEntry;
    private LottieAnimationView lottieWulinEntry;
    private ImageView mGuessDot;
    private View mIconChangeSkin;
    ImageView mIconTag;
    private LottieAnimationView mUnlockSkin;
    SlideMenuLayout mSettingMenuLayout;
    HeroLevelUpgradeView heroLevelUpgradeView;
    private static final String TAG = "HomeFragment";

    ImageView mPetsEntry;
    private LottieAnimationView mPetsLottie;
    private int mPetsWidth;
    private LinearLayout mPetsContainer;
    /**
     * Pets as last returned by getMyPetInfo. When it is null or empty, initPets_v2 shows only the
     * exchange animation in slot 1.
     */
    private List<PetBean> mPets;

    RelativeLayout mIconAdContainer;
    InfoFlowAdHelper mIconAdHelper;
    ImageView mIconAdImage;
    private ImageView mGuessEntry;
    private ImageView wulinLock;
    private ImageView petLock;
    private ImageView guessLock;
    CoinViewManager mCoinViewManager;
    private LottieAnimationView lottieSc1;
    private LottieAnimationView lottieSc2;
    private LottieAnimationView lottieSc3;
    private ImageView imageSc1;
    private ImageView imageSc2;
    private ImageView imageSc3;
    private View mCoinView;
    /**
     * Server date string set by checkServerDate. It forms part of the per-day guess chance pref
     * key and is handed to the guess screen, including later from the chance dialog callback.
     */
    private String mServerDate;
    private int mGuessChance;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the lottery access dialog with source 0 only on the first creation. The flag
        // defaults to true and is cleared right after, so later creations skip it.
        if (PrefUtil.getKeyBoolean("KEY_SHOW_LOTTERY_ACCESS", true)) {
            showLotteryAccessDialog(0);
            PrefUtil.setKey("KEY_SHOW_LOTTERY_ACCESS", false);
        }

        // greenrobot EventBus throws when the same subscriber registers twice, so registration is
        // guarded. The matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_home", 1);

        initCheckInfo();

        // Writes the first startup timestamp only while the pref still reads its default 0, so the
        // value is stored once and later launches keep it.
        if (PrefUtil.getKeyLong("tp_app_first_startup_time", 0) == 0) {
            PrefUtil.setKey("tp_app_first_startup_time", System.currentTimeMillis());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Chooses the window background from skin status index 1 before inflating. onMessageEvent
        // makes the same choice again when a skin change arrives.
        boolean isNewStyleBg = SkinStatusManager.getInstance().getStatus(1) == 1;
        TLog.i(HomeFragment.class, "isNewStyle [%s]", isNewStyleBg);
        getActivity().getWindow().setBackgroundDrawableResource(isNewStyleBg ? R.drawable.idiom_hero_bg2 : R.drawable.idiom_hero_bg);
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        // setupViews has to run here, before anything else, because onResume, setupData and the
        // lifecycle callbacks dereference the fields it assigns without null checks.
        setupViews(mRootView);
        // The observer is bound to the activity's lifecycle, not the view's. It forwards each
        // integer posted on this channel to onGetCoinEvent.
        LiveEventBus.get()
                .with("msg_get_coin", Integer.class)
                .observe(getActivity(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer aInt) {
                        onGetCoinEvent(aInt);
                    }
                });
        // Runs after setupViews because it looks up the coin layout inside the already inflated
        // mRootView.
        processBackKey();
        return mRootView;
    }

    /**
     * The root view has to be focusable in touch mode for its OnKeyListener to receive keys. A
     * back key-down returns true, which consumes it, while the coin dialog layout is visible, and
     * returns false otherwise so the activity handles back as usual.
     */
    private void processBackKey() {
            mRootView.setFocusable(true);
            mRootView.setFocusableInTouchMode(true);
            mCoinView = mRootView.findViewById(R.id.coin_dialog_layout);
            mRootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mCoinView.getVisibility() == View.VISIBLE) return true;
                        return false;
                    }
                    return false;
                }
            });
    }

    /**
     * Maps a code posted on "msg_get_coin" to an action: 0 opens the lottery screen, 1 runs the
     * guess entry flow, 2 the wulin entry flow, 3 startGame, and 4 reopens the coin panel. Any
     * other value is ignored. For example, posting 3 behaves exactly like tapping the go button.
     */
    private void onGetCoinEvent(Integer aInt) {
        switch (aInt) {
            case 0: {
                IntentUtils.gotoLotteryActivity(getActivity());
            }
            break;
            case 1: {
                mGuessEntryClick();
            }
            break;
            case 2: {
                mWulinEntryClick();
            }
            break;
            case 3: {
                startGame();
            }
            break;
            case 4: {
                if (mCoinViewManager != null) {
                    mCoinViewManager.openGetCoin(true);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Runs on the main thread (ThreadMode.MAIN) because it changes the window background and view
     * visibility. Skin status index 0 equal to 1 shows heroViewNew with the springfestival asset.
     * Otherwise the regular heroView is shown and reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSkinEvent event) {
        TLog.i(HomeFragment.class, "onMessageEvent event = [%s]", event);


        boolean isNewStyleBg = SkinStatusManager.getInstance().getStatus(1) == 1;
        TLog.i(HomeFragment.class, "isNewStyleBg [%s]", isNewStyleBg);

        getActivity().getWindow().setBackgroundDrawableResource(isNewStyleBg ? R.drawable.idiom_hero_bg2 : R.drawable.idiom_hero_bg);

        boolean isNewStyleHero = SkinStatusManager.getInstance().getStatus(0) == 1;
        TLog.i(HomeFragment.class, "isNewStyleHero [%s]", isNewStyleHero);
        if (heroViewNew != null && isNewStyleHero) {
            heroViewNew.setVisibility(View.VISIBLE);
            heroView.setVisibility(View.INVISIBLE);
            LottieAnimUtils.startLottieAnim(heroViewNew, "lottie/hero/springfestival", true);
        } else if (heroView != null) {
            heroViewNew.setVisibility(View.INVISIBLE);
            heroView.setVisibility(View.VISIBLE);
            heroView.cancelAnimation();
            // The hero path comes from TitleManager. When it is empty, the bundled herolevel1
            // animation is played on loop instead of loading from storage.
            String heroImagePath = TitleManager.getInstance().getHeroImagePath();
            if (!TextUtils.isEmpty(heroImagePath)) {
                TLog.i(HomeFragment.class, String.format("load lottie path: %s", heroImagePath));
                LottieUtils.loadLottieFromStorage(heroView, heroImagePath, true);
            } else {
                TLog.i(HomeFragment.class, "load local assets anim");
                heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
                heroView.setAnimation("lottie/hero/herolevel1/data.json");
                heroView.loop(true);
                heroView.playAnimation();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background music stops on pause. onFragmentVisible starts the home music again.
        SoundManager.getSoundManager().stopBgm();
    }

    /**
     * Looks up every view, wires the click listeners and starts the idle animations, once per
     * onCreateView. Order matters near the end: showNagaIconAd needs mIconAdHelper already built,
     * and showIconAnim needs all three static entries and their Lottie counterparts assigned.
     */
    private void setupViews(View rootView) {
        // 添加布局
        mSettingMenuLayout = SlideMenuLayout.create(getActivity());
        final SettingMenuView settingMenuView = new SettingMenuView(getContext());
        mSettingMenuLayout.setMenuView(getActivity(), settingMenuView);

        //setup view
        lottiePetUnlock = mRootView.findViewById(R.id.lottie_lunlock_lock);

        lottieGuessEntry = mRootView.findViewById(R.id.lottie_guess_entry);
        lottieWulinEntry = mRootView.findViewById(R.id.lottie_wulin_entry);
        mUnlockSkin = mRootView.findViewById(R.id.lottie_unlock_skin);

        heroView = rootView.findViewById(R.id.hero);
        lottieSc1 = rootView.findViewById(R.id.lottie_sc_1);
        lottieSc2 = rootView.findViewById(R.id.lottie_sc_2);
        lottieSc3 = rootView.findViewById(R.id.lottie_sc_3);
        imageSc1 = rootView.findViewById(R.id.image_sc_1);
        imageSc2 = rootView.findViewById(R.id.image_sc_2);
        imageSc3 = rootView.findViewById(R.id.image_sc_3);
        // The three pet slots share one listener. It tells the slots apart by identity and by the
        // "11" tag that initPets_v2 sets.
        lottieSc1.setOnClickListener(lottieListener);
        lottieSc2.setOnClickListener(lottieListener);
        lottieSc3.setOnClickListener(lottieListener);
        heroViewNew = rootView.findViewById(R.id.hero_new);
        // Both hero views open the same dialog, because only one of them is visible at a time,
        // depending on the skin status.
        heroView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogManager.showJiangHuTouXianDialog(getActivity());
                SoundManager.getSoundManager().playClickEnter();
                StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_jianghutouxian", 1);
            }
        });
        heroViewNew.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogManager.showJiangHuTouXianDialog(getActivity());
                SoundManager.getSoundManager().playClickEnter();
                StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_jianghutouxian", 1);
            }
        });

        lotteryEntry = rootView.findViewById(R.id.lottery_entry);
        if (IdiomHeroEntry.canShowLottery()) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_lottery_entry", 1);
            lotteryEntry.setVisibility(View.VISIBLE);
        } else {
            lotteryEntry.setVisibility(View.GONE);
        }

        // The shake is posted 3000 ms after setup on the entry's own message queue. It is
        // scheduled even when the entry was just set GONE.
        lotteryEntry.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtil.excShakeLotteryIcon(lotteryEntry, getActivity());
            }
        }, 3000);

        lotteryEntry.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                IntentUtils.gotoLotteryActivity(getActivity());
                SoundManager.getSoundManager().playClickEnter();
            }
        });
        mWulinEntry = rootView.findViewById(R.id.btn_wulin_entry);
        mWulinEntry.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mWulinEntryClick();
            }
        });
        lottieWulinEntry.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mWulinEntryClick();
            }
        });
        imgWulinHint = rootView.findViewById(R.id.img_wulin_hint);
        // Hides the wulin hint when the timestamp saved by mWulinEntryClick falls on today. The
        // default 0 is not today, so a fresh install shows it. onResume repeats this check on
        // every return.
        if (DateUtils.isToday(PrefUtil.getKeyLong("key_wulin_img_hint", 0))) {
            imgWulinHint.setVisibility(View.GONE);
        } else {
            imgWulinHint.setVisibility(View.VISIBLE);
        }
        leveupTils = rootView.findViewById(R.id.leveup_tips);
        leveupTils.setBorderColor(R.color.idiom_word_leveup_tips_border);
        btnGo = rootView.findViewById(R.id.gotoAck);
        txtCurrentLevel = rootView.findViewById(R.id.currentlevel);
        txtLevelTitle = rootView.findViewById(R.id.leveltitle);
        vLevelTitleContainer = rootView.findViewById(R.id.leveltitlecontainer);
        imgLevelupUnlock = rootView.findViewById(R.id.imgunlock_levelup);
        imgShanDian = rootView.findViewById(R.id.imgSd);
        txtUserTicket = rootView.findViewById(R.id.heroticket);
        txtTicketTimeCountDown = rootView.findViewById(R.id.ticket_time);
        leveup_tipscon = rootView.findViewById(R.id.leveup_tipscon);
        heroLevelUpgradeView = new HeroLevelUpgradeView(getActivity());
        mTicketContainer = rootView.findViewById(R.id.ticket_container);
        mGainTicketIv = rootView.findViewById(R.id.ticket_gain);
        // Tapping the ticket stops the empty-stamina pulse and opens AddHpDialog with the current
        // model. When its rewarded video closes, addUserHp asks the server for more stamina and
        // redraws the count.
        mTicketContainer.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_gainticket_times", "1");
                SoundManager.getSoundManager().playClickEnter();
                if (mGainScaleAnim != null) {
                    mGainScaleAnim.cancel();
                }
                AddHpDialog dialog = new AddHpDialog(getActivity(), currentUserHp);
                dialog.setCallback(new AddHpDialog.AdCloseCallback() {
                    @Override
                    public void onVideoClosed() {
                        addUserHp(true);
                    }

                    @Override
                    public void onError() {

                    }
                });
                dialog.show("home");
            }
        });

        mSettingsBtn = rootView.findViewById(R.id.settings_entry);
        mSettingsBtn.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                // Opens the slide-in settings menu only if it is not already showing, so repeated
                // taps do not call show again.
                if (!mSettingMenuLayout.isShow()) mSettingMenuLayout.show();
                StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_CLICK_SETTING, 1);
            }
        });
        imgSelectGKBtn = rootView.findViewById(R.id.select_guanka_btn);
        imgSelectGKBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                Intent intent = new Intent(getActivity(), LevelListActivity.class);
                getActivity().startActivity(intent);
                StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_CLICK_SELECT_LEVEL_TIMES, 1);
            }
        });
        // The listener receives this fragment. setupData makes its button visible only when
        // TitleManager reports that the current level can upgrade.
        imgLevelupUnlock.setOnClickListener(new LevelUpUnlockClickListener(this));
        btnGo.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                startGame();
            }
        });
        mPetsEntry = mRootView.findViewById(R.id.pets_entry);
        mPetsEntry.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mPetsEntryClick();
            }
        });
        // Tapping the egg animation opens the pet dialog and then hides the animation.
        // shouldShowPetsLottie can make it visible again.
        mPetsLottie = mRootView.findViewById(R.id.pets_lottie);
        mPetsLottie.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mPetsEntryClick();
                mPetsLottie.setVisibility(View.GONE);
            }
        });
        mPetsContainer = mRootView.findViewById(R.id.pets_container);

        mPetsLottie.setImageAssetsFolder("lottie/pets_egg/images");
        mPetsLottie.setAnimation("lottie/pets_egg/data.json");
        mPetsLottie.loop(true);
        mPetsLottie.playAnimation();


        mIconAdContainer = rootView.findViewById(R.id.icon_ad_container);
        mIconAdImage = rootView.findViewById(R.id.icon_image);
        // The ad helper for the home icon slot must exist before showNagaIconAd, which attaches
        // its callback and schedules the periodic fetch.
        mIconAdHelper = new InfoFlowAdHelper(getContext(), AdConstants.AD_HOME_NAGA_ICON_TU);
        showNagaIconAd();
        mGuessEntry = rootView.findViewById(R.id.guess_entry);
        mGuessDot = rootView.findViewById(R.id.guess_dot);

        wulinLock = rootView.findViewById(R.id.wulin_lock);
        petLock = rootView.findViewById(R.id.pet_lock);
        guessLock = rootView.findViewById(R.id.guess_lock);

        // The red-dot key includes today's date string, so it reads its default true on each new
        // day. The first guess click of that day writes it false.
        boolean showGuessDot = PrefUtil.getKeyBoolean(DateUtil.today() + "SHOW_GUESS_DOT", true);
        mGuessDot.setVisibility(showGuessDot ? View.VISIBLE : View.GONE);

        mGuessEntry.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mGuessEntryClick();
            }
        });
        lottieGuessEntry.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mGuessEntryClick();
            }
        });


        mIconChangeSkin = mRootView.findViewById(R.id.rl_home_changeskin);
        mIconTag = mRootView.findViewById(R.id.img_change_skin_tag);
        // After the first tap, SHOW_CHANGE_SKIN_TAG exists in prefs. setupData checks only its
        // presence to switch the tag to a red dot, which stays visible until every skin is
        // unlocked.
        mIconChangeSkin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StatRecorder.record("path_idiomsword_zhuti", "key_open_zhuti_home", "1");
                StatRecorder.record("path_idiomsword_zhuti", "event", "value_zhuti_fragment");
                SoundManager.getSoundManager().playClickEnter();
                // When every skin is unlocked, the picker opens as a DialogFragment. Otherwise the
                // unlock dialog with its rewarded video is shown.
                if (SkinStatusManager.getInstance().getAllUnlocked()) {
                    ChangeSkinDialogFragment.newInstance(0).show(getFragmentManager(), "ChangeSkinDialogFragment");
                } else {
                    showSkinUnlockDialog();
                }
                mIconTag.setVisibility(View.GONE);
                PrefUtil.setKey("SHOW_CHANGE_SKIN_TAG", true);
            }
        });
        // CoinViewManager manages the coin panel inside the root view. When the panel closes, the
        // lottery access dialog may follow for the same source, if LotteryHelper.needShowDialog
        // allows it.
        mCoinViewManager = new CoinViewManager(getActivity(), mRootView);
        mCoinViewManager.setViewCloseListener(new IViewCloseListener() {
            @Override
            public void onViewClose(int source) {
                if (LotteryHelper.needShowDialog(source)) {
                    showLotteryAccessDialog(source);
                }
            }
        });
        showIconAnim();
    }

    /**
     * Disables the static guess entry for 800 ms to absorb repeated taps, and re-enables it only
     * if the activity is still alive. It also clears today's red dot before deciding what the
     * click does.
     */
    final void mGuessEntryClick() {
        mGuessEntry.setEnabled(false);
        mGuessEntry.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ContextUtil.activityIsAlive(getActivity())) {
                    mGuessEntry.setEnabled(true);
                }
            }
        }, 800);
        StatRecorder.record(StatConstants.MATRIX_PATH_GUESS, "click_enter_guess_pager", 1);
        SoundManager.getSoundManager().playClickEnter();
        if (mGuessDot != null) {
            mGuessDot.setVisibility(View.GONE);
            PrefUtil.setKey(DateUtil.today() + "SHOW_GUESS_DOT", false);
        }
        // The gate lets the click through at 6 or more finished levels, or once hasWatchGuessAD is
        // stored. For example, currentLevel 4 without the flag shows the unlock dialog with
        // unlockType 6. With stamina still unknown the flow stops at NetErrorDialog, and otherwise
        // checkServerDate decides between the game and the chance dialog.
        if (currentLevel < 6 && !PrefUtil.getKeyBoolean(hasWatchGuessAD, false)) {
            showFeatureUnlockDialog(AdConstants.AD_GUESS_IDIOM_LEVEL_TU, 6);
        } else {
            if (currentUserHp == null) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                SoundManager.getSoundManager().playNetworkError();
                NetErrorDialog noticeDialog = new NetErrorDialog(getActivity());
                noticeDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                    @Override
                    public void onReconnect() {
                        getUserHP(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                noticeDialog.show();
            } else {
                checkServerDate();
            }
        }
    }

    final void mPetsEntryClick() {
        SoundManager.getSoundManager().playClickEnter();
        StatRecorder.record("path_idiomsword_yuanbao", "key_click_pets_entry", 1);
        showPetDialog();
    }

    /**
     * Stores the current time so the wulin hint stays hidden for the rest of today. With fewer
     * than 2 finished levels and no unlock flag, it shows the unlock dialog with unlockType 2.
     * Otherwise checkCompeteCount asks the server how many matches remain.
     */
    final void mWulinEntryClick() {
        SoundManager.getSoundManager().playClickEnter();
        StatRecorder.record("path_idiomsword_wulin", "KEY_CLICK_HOME_WULIN_GO", "1");
        imgWulinHint.setVisibility(View.GONE);
        PrefUtil.setKey("key_wulin_img_hint", System.currentTimeMillis());
        if (currentLevel < 2 && !PrefUtil.getKeyBoolean(hasWatchWulinAD, false)) {
            showFeatureUnlockDialog(AdConstants.AD_WULIN_IDIOM_LEVEL_TU, 2);
        } else {
            checkCompeteCount();
        }
    }

    /**
     * 确认可否有排位赛次数
     */
    private void checkCompeteCount() {
        // A failed request only shows a toast and logs the error. A success with leftTimes above
        // zero opens CompeteActivity, and zero or less offers the extra-chance dialog instead.
        ApiService.getInstance().getCompeteCount(new SimpleCallBack<CompeteCount>() {
            @Override
            public void onError(CooHttpException e) {
                ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
                TLog.printStackTrace(e);
            }

            @Override
            public void onSuccess(CompeteCount competeCount) {
                if (competeCount.leftTimes > 0) {
                    CompeteActivity.start(getContext());
                } else {
                    StatRecorder.record("path_idiomsword_wulin", "event", "value_wulin_chance_dialog");
                    showWulinChanceDialog();
                }
            }
        });
    }

    /**
     * 显示排位赛次数不足的弹框
     */
    private void showWulinChanceDialog() {
        // The dialog appears only while the activity is alive. When its rewarded ad closes, the
        // coin view resumes and addWulinCompeteCount asks the server for one more match.
        if (!ContextUtil.activityIsAlive(getActivity())) {
            return;
        }
        GuessChanceDialog dialog = new GuessChanceDialog(getActivity(), AdConstants.AD_WULINDAHUI_CHANCE_IDIOM_REWARD_TU);
        dialog.show();
        StatRecorder.record(StatConstants.MATRIX_PATH, "show_gain_chance_dialog", 1);
        dialog.setOnClickListener(new GuessChanceDialog.OnClickListener() {
            @Override
            public void onAdClose() {
                mCoinViewManager.resume();
                addWulinCompeteCount();
            }
        });
    }

    /**
     * 增加排位赛次数，成功后进入排位赛
     */
    private void addWulinCompeteCount() {
        // CompeteActivity starts only when res is greater than zero. A zero or negative res does
        // nothing visible, and a network error shows a toast and logs.
        ApiService.getInstance().addCompeteCount(new SimpleCallBack<AddCompeteCountResult>() {
            @Override
            public void onError(CooHttpException e) {
                ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
                TLog.printStackTrace(e);
            }

            @Override
            public void onSuccess(AddCompeteCountResult addCompeteCountResult) {
                if (addCompeteCountResult.res > 0) {
                    CompeteActivity.start(getContext());
                }
            }
        });
    }

    private void startPetGame() {
        startActivity(new Intent(getActivity(), PetListActivity.class));
    }

    private void startWulinGame() {
        CompeteActivity.start(getContext());
        imgWulinHint.setVisibility(View.GONE);
    }

    private void startGuessGame() {
        if (currentUserHp == null) {
            if (!ContextUtil.activityIsAlive(getActivity())) {
                return;
            }
            SoundManager.getSoundManager().playNetworkError();
            NetErrorDialog noticeDialog = new NetErrorDialog(getActivity());
            noticeDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onReconnect() {
                    getUserHP(true);
                }

                @Override
                public void onCancel() {

                }
            });
            noticeDialog.show();
        } else {
            if (mGuessDot != null) {
                mGuessDot.setVisibility(View.GONE);
                PrefUtil.setKey(DateUtil.today() + "SHOW_GUESS_DOT", false);
            }
            checkServerDate();
        }
    }

    /**
     * Prefetches the hero and pet animations on every tap, whether or not a level starts. When
     * stamina is known, it clears the first-open guide flag and stops the guide pulse, then
     * ignores the tap if the go button is already disabled.
     */
    final void startGame() {
        MaterialManager.getInstance().downloadHeroLottie(null);
        MaterialManager.getInstance().downloadPetLottie(null);
        if (currentUserHp == null) {
            if (!ContextUtil.activityIsAlive(getActivity())) {
                return;
            }
            SoundManager.getSoundManager().playNetworkError();
            NetErrorDialog noticeDialog = new NetErrorDialog(getActivity());
            noticeDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onReconnect() {
                    getUserHP(true);
                }

                @Override
                public void onCancel() {

                }
            });
            noticeDialog.show();
        } else {
            PrefUtil.setKey("KEY_FIRST_OPEN", false);
            if (mScaleAnimation != null) {
                mScaleAnimation.cancel();
            }
            if (!btnGo.isEnabled()) {     //防止连点
                return;
            }
            // The go button is disabled only when stamina is positive, since that path calls
            // useUserHp, whose callbacks and delayed reset re-enable it. With zero stamina it
            // stays enabled, so AddHpDialog can be reopened. For example, cur_hp 3 keeps it
            // disabled until the 1500 ms reset or a failure.
            if (currentUserHp.cur_hp > 0) {      //体力值为0时按钮保持可用
                btnGo.setEnabled(false);
            } else {
                btnGo.setEnabled(true);
            }
            // A level starts only for 0 through 5999 finished levels. Outside this range the tap
            // does nothing beyond the guide changes above.
            if (0 <= currentLevel && currentLevel <= 5999) {
                if (currentUserHp.cur_hp <= 0) {
                    AddHpDialog dialog = new AddHpDialog(getActivity(), currentUserHp);
                    dialog.setCallback(new AddHpDialog.AdCloseCallback() {
                        @Override
                        public void onVideoClosed() {
                            addUserHp(true);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    dialog.show("stamina");
                } else {
                    useUserHp(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the daily wulin hint, then any pending lottery dialogs for a return from a
        // mode, then the lock icons, and finally resumes the coin view, which setupViews must
        // already have created.
        if (imgWulinHint != null) {
            if (DateUtils.isToday(PrefUtil.getKeyLong("key_wulin_img_hint", 0))) {
                imgWulinHint.setVisibility(View.GONE);
            } else {
                imgWulinHint.setVisibility(View.VISIBLE);
            }
        }
        showLotteryView();
        isBtnUnLock();
        mCoinViewManager.resume();
    }

    /**
     * Each return source is checked on its own, so more than one dialog can open in the same
     * resume. Source 1 pairs with wulin, 2 with guess and 5 with a level.
     */
    private void showLotteryView() {
        if (LotteryHelper.isBackFromWulin() && LotteryHelper.needShowDialog(1)) {
            showLotteryAccessDialog(1);
        }

        if (LotteryHelper.isBackFromGuess() && LotteryHelper.needShowDialog(2)) {
            showLotteryAccessDialog(2);
        }

        if (LotteryHelper.isBackFromLevel() && LotteryHelper.needShowDialog(5)) {
            showLotteryAccessDialog(5);
        }
    }

    /**
     * Rebuilds a row of pet animations, each one third of the screen wide and 140 dp tall, then
     * gives AnimationUtil the pet count and screen width for a translate animation. For example,
     * on a 1080 px wide screen each pet view is 360 px wide. A null or empty list returns early
     * and leaves the container as it was.
     */
    private void initPets() {
        if (mPets == null || mPets.size() == 0) {
            return;
        }

        if (mPetsContainer != null) {
            mPetsContainer.removeAllViews();
            mPetsContainer.clearAnimation();
        }

        mPetsWidth = DensityUtil.getDisplayMetrics().widthPixels / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < mPets.size(); i++) {
            LottieAnimationView lottieAnimationView = new LottieAnimationView(getActivity());
            LottieUtils.loadLottieFromStorage(lottieAnimationView, mPets.get(i).getLottie_path(), true);
            mPetsContainer.addView(lottieAnimationView, mPetsWidth, DensityUtil.dp2px(140));
            mPetsContainer.invalidate();
        }
        AnimationUtil.startPetsTranslate(mPetsContainer, mPets.size(),
                DensityUtil.getDisplayMetrics().widthPixels);
    }

    /**
     * Fills the three fixed slots: pet i goes to slot i + 1 with its bundled animation. The next
     * free slot gets the exchange animation, its image and the "11" tag that lottieListener uses
     * to redirect taps. For example, with one pet, slot 1 shows the pet and slot 2 the exchange
     * entry; with three pets no slot is tagged.
     */
    private void initPets_v2() {

        // A null or empty list only sets up slot 1 as the exchange entry and returns, without
        // resetting slots 2 and 3.
        if (mPets == null || mPets.size() == 0) {
            lottieSc1.setVisibility(View.VISIBLE);
            lottieSc1.setTag("11");
            imageSc1.setVisibility(View.VISIBLE);
            setExchanagelottie(lottieSc1, "lottie/petexchange");
            return;
        }
        // Every slot is stopped, hidden and untagged first, so a shorter list than last time
        // leaves no old pet animation or tag behind.
        lottieSc1.cancelAnimation();
        lottieSc2.cancelAnimation();
        lottieSc3.cancelAnimation();
        lottieSc1.setVisibility(View.INVISIBLE);
        lottieSc2.setVisibility(View.INVISIBLE);
        lottieSc3.setVisibility(View.INVISIBLE);
        lottieSc1.setTag(null);
        lottieSc2.setTag(null);
        lottieSc3.setTag(null);
        imageSc1.setVisibility(View.INVISIBLE);
        imageSc2.setVisibility(View.INVISIBLE);
        imageSc3.setVisibility(View.INVISIBLE);
        for (int i = 0; i < mPets.size(); i++) {
            // Indices 2 and above all map to lottieSc3, so with more than three pets each later
            // pet overwrites slot 3's animation in turn.
            LottieAnimationView lottieAnimationView = i == 0 ? lottieSc1 : i == 1 ? lottieSc2 : lottieSc3;
            lottieAnimationView.setVisibility(View.VISIBLE);
            String layerName = mPets.get(i).getLottie_path_from_asset();
            setExchanagelottie(i == 0 ? lottieSc1 : i == 1 ? lottieSc2 : lottieSc3, layerName);
        }
        // Size 1 tags slot 2 and size 2 tags slot 3. A list longer than three also lands on slot
        // 3, which then switches to the exchange animation.
        if (mPets.size() != 3) {
            LottieAnimationView lottieAnimationView = mPets.size() == 0 ? lottieSc1 : (mPets.size() == 1 ? lottieSc2 : lottieSc3);
            ImageView imageView = mPets.size() == 0 ? imageSc1 : (mPets.size() == 1 ? imageSc2 : imageSc3);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setTag("11");
            imageView.setVisibility(View.VISIBLE);
            setExchanagelottie(lottieAnimationView, "lottie/petexchange");
        }

    }

    /**
     * Plays a looping bundled animation from the given assets folder. It expects data.json and an
     * images subfolder directly beneath that folder.
     */
    private void setExchanagelottie(LottieAnimationView view, String layerName) {
        view.setImageAssetsFolder(layerName + "/images");
        view.setAnimation(layerName + "/data.json");
        view.loop(true);
        view.playAnimation();
    }

    /**
     * Refreshes everything derived from prefs and TitleManager: the hero animation for the active
     * skin, the level label and title, the level-up button or remaining-count hint, the skin
     * unlock overlay and the skin tag. It runs on each fragment visit and 1500 ms after a level
     * starts.
     */
    final void setupData() {
        boolean isNewStyleHero = SkinStatusManager.getInstance().getStatus(0) == 1;
        TLog.i(HomeFragment.class, "setupData isNewStyleHero = [%s]", isNewStyleHero);
        if (isNewStyleHero && heroViewNew != null) {
            heroViewNew.setVisibility(View.VISIBLE);
            heroView.cancelAnimation();
            heroView.setVisibility(View.INVISIBLE);
            LottieAnimUtils.startLottieAnim(heroViewNew, "lottie/hero/springfestival", true);
        } else {
            heroView.cancelAnimation();
            heroView.setVisibility(View.VISIBLE);
            heroViewNew.cancelAnimation();
            heroViewNew.setVisibility(View.INVISIBLE);
            String heroImagePath = TitleManager.getInstance().getHeroImagePath();
            if (!TextUtils.isEmpty(heroImagePath)) {
                TLog.i("lunaberg", String.format("load lottie path: %s", heroImagePath));
                LottieUtils.loadLottieFromStorage(heroView, heroImagePath, true);
            } else {
                TLog.i("lunaberg", "load local assets anim");
                heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
                heroView.setAnimation("lottie/hero/herolevel1/data.json");
                heroView.loop(true);
                heroView.playAnimation();
            }
        }
        // The label shows currentLevel + 1, so a stored 0 reads as level 1 and a stored 12 as
        // level 13. Values outside 0 to 5999 skip the whole label, title and level-up block.
        currentLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
        if (0 <= currentLevel && currentLevel < 6000) {
            txtCurrentLevel.setText(String.format("第%d关", (currentLevel + 1)));
            txtCurrentLevel.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start),
                    getResources().getColor(R.color.idiom_level_name_end));
            txtCurrentLevel.setBorderColor(R.color.idiom_level_name_border);

            String title = TitleManager.getInstance().getCurrentTitle();
            if (TextUtils.isEmpty(title)) {
                txtLevelTitle.setText("");
                vLevelTitleContainer.setVisibility(View.INVISIBLE);
            } else {
                txtLevelTitle.setText(title);
                vLevelTitleContainer.setVisibility(View.VISIBLE);

                // The title pulse keeps running on each refresh until the title is tapped once,
                // and that tap clears KEY_FIRST_SHOW_TITLE.
                if (PrefUtil.getKeyBoolean("KEY_FIRST_SHOW_TITLE", true)) {
                    mScaleAnimation = AnimationUtil.initScaleAnim();
                    if (vLevelTitleContainer != null && mScaleAnimation != null) {
                        vLevelTitleContainer.startAnimation(mScaleAnimation);
                    }
                }
            }
            vLevelTitleContainer.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    DialogManager.showJiangHuTouXianDialog(getActivity());
                    SoundManager.getSoundManager().playClickEnter();
                    if (mScaleAnimation != null) {
                        mScaleAnimation.cancel();
                    }
                    PrefUtil.setKey("KEY_FIRST_SHOW_TITLE", false);
                }
            });
            // When TitleManager allows an upgrade, the unlock button replaces the hint. Otherwise
            // the hint shows the count from getToNextCount, and a count of zero or less hides the
            // hint as well.
            if (TitleManager.getInstance().canUpgrade(currentLevel)) {
                imgLevelupUnlock.setVisibility(View.VISIBLE);
                leveup_tipscon.setVisibility(View.GONE);
            } else {
                imgLevelupUnlock.setVisibility(View.GONE);
                leveup_tipscon.setVisibility(View.VISIBLE);
                int nextCount = TitleManager.getInstance().getToNextCount(currentLevel);
                if (nextCount > 0) {
                    leveupTils.setText(String.format(" %d ", nextCount));
                    leveup_tipscon.setVisibility(View.VISIBLE);
                } else {
                    leveup_tipscon.setVisibility(View.GONE);
                }
            }
        }
        //解锁皮肤
        boolean unlockSkin = PrefUtil.getKeyBoolean("key_skin_unlock", true);
        TLog.i(HomeFragment.class, "setup unlockSkin = [%s], currentLevel = [%s]", unlockSkin, currentLevel);
        // key_skin_unlock defaults to true, so the static unlock overlay appears only when false
        // was explicitly stored and fewer than 5 levels are finished.
        if (!unlockSkin && currentLevel < 5) {
            mUnlockSkin.setVisibility(View.VISIBLE);
        } else {
            // After a skin unlock, KEY_SHOULD_SHOW_UNLOCK_SKIN makes the overlay play once. Ending
            // or cancelling that animation hides it and clears the flag, so the next refresh hides
            // it instead.
            boolean shouldShowUnlockAnim = PrefUtil.getKeyBoolean("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
            TLog.i(HomeFragment.class, "setup shouldShowUnlockAnim = [%s]", shouldShowUnlockAnim);

            if (shouldShowUnlockAnim) {
                mUnlockSkin.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        super.onAnimationCancel(animator);
                        mUnlockSkin.setVisibility(View.GONE);
                        PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mUnlockSkin.setVisibility(View.GONE);
                        PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
                    }
                });
                mUnlockSkin.loop(false);
                mUnlockSkin.playAnimation();
            } else {
                mUnlockSkin.setVisibility(View.GONE);
            }
        }
        // Only the presence of SHOW_CHANGE_SKIN_TAG matters here, not its value. The key is
        // written on the first tap of the skin button.
        boolean hasShow = PrefUtil.containsKey("SHOW_CHANGE_SKIN_TAG");
        TLog.i(HomeFragment.class, " hasShow = [%s]", hasShow);
        if (hasShow) {
            mIconTag.setImageResource(R.drawable.idiom_red_dot);
            if (SkinStatusManager.getInstance().getAllUnlocked()) {
                mIconTag.setVisibility(View.GONE);
            } else {
                mIconTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null model, meaning a failed or empty query, leads to NetErrorDialog, whose reconnect
     * retries the query with a loading dialog. A non-null model replaces currentUserHp and redraws
     * the ticket area, even when its is_ok is false.
     */
    public void initUserHp(UserHpModel usrHp) {
        if (usrHp == null) {
            if (!ContextUtil.activityIsAlive(getActivity())) {
                return;
            }
            SoundManager.getSoundManager().playNetworkError();
            NetErrorDialog noticeDialog = new NetErrorDialog(getActivity());
            noticeDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onReconnect() {
                    getUserHP(true);
                }

                @Override
                public void onCancel() {

                }
            });
            noticeDialog.show();
        } else {
            currentUserHp = usrHp;
            setupTicketData();
        }
    }


    /**
     * Asks the server to add stamina after a rewarded video. A null body shows a failure toast and
     * keeps the old model. When is_ok is false, the toast depends on whether cur_hp is at least
     * 98, and the returned model is still passed to initUserHp so the count matches the server.
     */
    private void addUserHp(final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getActivity());
        }
        ApiService.getInstance().addUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onSuccess(UserHpModel data) {
                // The callback can arrive after the activity is gone, so it returns before
                // touching any view in that case.
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                if (showLoading) {
                    loadingDialog.dismiss();
                }

                isNetWorkingOK = true;

                if (data == null) {
                    Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!data.is_ok) {
                    if (data.cur_hp >= 98) {
                        Toast.makeText(getActivity(), "体力值已达到上限~", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    }
                }

                //用新的数据替换旧的数据，更新UI
                initUserHp(data);
            }

            @Override
            public void onError(CooHttpException e) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                isNetWorkingOK = false;
                Toast.makeText(getActivity(), "获取体力失败,请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On success the list replaces mPets, but only while the activity is alive. On error,
     * initPets_v2 redraws from whatever mPets already holds, which on a first load may be null.
     */
    private void getMyPetInfo() {
        PetManager.getInstance().getMyPetsInfo(new SimpleCallBack<ArrayList<PetBean>>() {
            @Override
            public void onSuccess(ArrayList<PetBean> pets) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }

                mPets = pets;
                initPets_v2();
            }

            @Override
            public void onError(CooHttpException e) {
                initPets_v2();
            }
        });
    }

    /**
     * Shows the animated pets entry in place of the static one when PetManager reports a new
     * unlock. This happens only past 4 finished levels or once the pet lock flag is stored.
     */
    private void shouldShowPetsLottie() {
        PetManager.getInstance().haveNewUnlock(new PetManager.NewUnlockPetCallback() {
            @Override
            public void result(boolean haveNewUnlock) {
                if (currentLevel > 4 || PrefUtil.getKeyBoolean(isPetLock, false)) {
                    StatRecorder.record(StatConstants.MATRIX_PATH, "key_pets_button_show_time", 1);
                    if (haveNewUnlock) {
                        mPetsLottie.setVisibility(View.VISIBLE);
                        mPetsEntry.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取当前的体力值，showLoading是否展示loading
     *
     * @param showLoading
     */
    private void getUserHP(final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getActivity());
        }
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onSuccess(UserHpModel data) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                if (showLoading) {
                    loadingDialog.dismiss();
                }

                // A successful response is passed on even if its body is null. initUserHp then
                // shows NetErrorDialog, just as after the onError path below.
                isNetWorkingOK = true;

                //用新的数据替换旧的数据，更新UI
                initUserHp(data);
            }

            @Override
            public void onError(CooHttpException e) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                isNetWorkingOK = false;
                initUserHp(null);
            }
        });
    }

    /**
     * 消耗体力值，showLoading是否展示loading
     *
     * @param showLoading
     */
    private void useUserHp(final boolean showLoading) {
        if (showLoading) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getActivity());
        }
        ApiService.getInstance().useUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onSuccess(UserHpModel data) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                if (showLoading) {
                    loadingDialog.dismiss();
                }

                isNetWorkingOK = true;

                // A null body and is_ok false both re-enable the go button that startGame
                // disabled, and both return before initUserHp, leaving the stamina display
                // unchanged.
                if (data == null) {
                    btnGo.setEnabled(true);
                    Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!data.is_ok) {
                    Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
                    btnGo.setEnabled(true);
                    return;
                }

                //用新的数据替换旧的数据，更新UI
                initUserHp(data);

                // The lightning icon's starting position is saved so the 1500 ms runnable can put
                // it back after it flies to a point 120 dp right of and 2 dp below the go button's
                // top-left corner.
                final float imgSDOldX = imgShanDian.getX();
                final float imgSDOldY = imgShanDian.getY();

                final float nextImgSDX = btnGo.getX() + DensityUtil.dp2px(120);
                final float nextImgSDY = btnGo.getY() + DensityUtil.dp2px(2);

                AnimationUtil.startTranslate(imgShanDian, nextImgSDX, nextImgSDY);
                // The level opens at 1200 ms, while the fly animation plays. At 1500 ms the button
                // is re-enabled, the icon reset and setupData rerun, so the home screen is current
                // when the player returns. Each runnable first checks that the activity is still
                // alive.
                btnGo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ContextUtil.activityIsAlive(getActivity())) {
                            return;
                        }
                        IntentUtils.goToPlay(getActivity(), currentLevel + 1, btnGo);
                    }
                }, 1200);

                btnGo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ContextUtil.activityIsAlive(getActivity())) {
                            return;
                        }
                        btnGo.setEnabled(true);
                        imgShanDian.setX(imgSDOldX);
                        imgShanDian.setY(imgSDOldY);
                        setupData();
                    }
                }, 1500);
                // Posted immediately, before the delayed level start, so observers of
                // "msg_consume_hp" learn that stamina was spent.
                LiveEventBus.get()
                        .with("msg_consume_hp", Boolean.class)
                        .post(true);
            }

            // On failure the go button is re-enabled and NetErrorDialog offers a retry, which
            // calls useUserHp again with a loading dialog.
            @Override
            public void onError(CooHttpException e) {
                if (!ContextUtil.activityIsAlive(getActivity())) {
                    return;
                }
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                btnGo.setEnabled(true);
                isNetWorkingOK = false;
                if (!isNetWorkingOK) {
                    btnGo.setEnabled(true);
                    if (!ContextUtil.activityIsAlive(getActivity())) {
                        return;
                    }
                    SoundManager.getSoundManager().playNetworkError();
                    NetErrorDialog noticeDialog = new NetErrorDialog(getActivity());
                    noticeDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                        @Override
                        public void onReconnect() {
                            useUserHp(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    noticeDialog.show();
                }
            }
        });
    }

    /**
     * Shows cur_hp and pulses the gain icon at zero or below, stopping an earlier pulse otherwise.
     * Below default_hp, the shared countdown shows the time to the next refill and reloads stamina
     * silently when it finishes. At or above default_hp it stops the countdown and shows a fixed
     * label. For example, 7 of 10 shows the countdown, while 10 of 10 stops it.
     */
    private void setupTicketData() {
        txtUserTicket.setText(String.valueOf(currentUserHp.cur_hp));
        if (currentUserHp.cur_hp <= 0) {
            mGainScaleAnim = AnimationUtil.initScaleAnim();
            if (mGainScaleAnim != null) {
                mGainTicketIv.startAnimation(mGainScaleAnim);
            }
        } else {
            if (mGainScaleAnim != null) {
                mGainScaleAnim.cancel();
            }
        }
        if (currentUserHp.cur_hp < currentUserHp.default_hp) {
            txtTicketTimeCountDown.setVisibility(View.VISIBLE);
            // The timer comes from TicketTimeCountManager.getInstance and receives the current
            // model and this fragment's tick and finish callback before startCountTime.
            ticketTimer = TicketTimeCountManager.getInstance();
            ticketTimer.setUserHpModelInfo(currentUserHp);
            ticketTimer.setOnTicketCallBack(new TicketTimeCountManager.TicketTimerCallBack() {
                @Override
                public void onTick(String time) {
                    txtTicketTimeCountDown.setText(time);
                }

                @Override
                public void onFinish() {
                    getUserHP(false);
                }
            });
            ticketTimer.startCountTime();
        } else {
            ticketTimer = TicketTimeCountManager.getInstance();
            ticketTimer.stopCurrentTimer();
            txtTicketTimeCountDown.setText("已满");
            txtTicketTimeCountDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the per-visit refresh: music, setupData, stamina, guides, pets, and an immediate icon
     * ad fetch once the periodic timer has been armed. The countdown text is cleared first, so an
     * old time is not shown before stamina loads.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        SoundManager.getSoundManager().playHomePageBgm();
        txtTicketTimeCountDown.setText("");
        setupData();
        // When the stored cookie pref is empty, no server call is made and a local model with 10
        // of 10 stamina is used, stamped with the current time in seconds. Otherwise stamina is
        // queried without a loading dialog.
        if ("".equals(PrefEssentialUtil.getKeyString("seattle_tp_cookie", ""))) {
            isNetWorkingOK = true;
            long ts = System.currentTimeMillis() / 1000;
            UserHpModel data = new UserHpModel();
            data.cur_hp = 10;
            data.default_hp = 10;
            data.cur_ts = ts;
            data.cur_ts = ts;
            initUserHp(data);
        } else {
            getUserHP(false);
        }
        // Runs after setupData, so canUpgrade inside it sees the freshly read currentLevel.
        shouldShowGuide();
        getMyPetInfo();
        if (readyToFetchIconAd && mIconAdHelper != null) {
            mIconAdHelper.fetchAd();
        }
    }

    /**
     * Each lock icon shows until its pref flag is stored. Once the level threshold (2 for wulin, 6
     * for guess) is met, or the matching unlock flag exists, showUnlocklottie hides the lock and
     * stores the flag, so later calls hide it from the first two lines. For example, currentLevel
     * 2 with iswulinlock unset hides the wulin lock and writes true.
     */
    private void isBtnUnLock() {
        guessLock.setVisibility(PrefUtil.getKeyBoolean(isGuessLock, false) ? View.GONE : View.VISIBLE);
        wulinLock.setVisibility(PrefUtil.getKeyBoolean(isWulinLock, false) ? View.GONE : View.VISIBLE);

        if (!PrefUtil.getKeyBoolean(isWulinLock, false) && (currentLevel >= 2 || PrefUtil.getKeyBoolean(hasWatchWulinAD, false))) {
            showUnlocklottie(lottieWulinEntry, isWulinLock);
        }
        if (!PrefUtil.getKeyBoolean(isGuessLock, false) && (currentLevel >= 6 || PrefUtil.getKeyBoolean(hasWatchGuessAD, false))) {
            showUnlocklottie(lottieGuessEntry, isGuessLock);
        }
    }

    /**
     * Hides the lock image that matches the key, then stores the key as true. The key is written
     * even when it matches no case.
     */
    private void showUnlocklottie(LottieAnimationView lottieAnimationView, String key) {
        switch (key) {
            case isWulinLock: {
                wulinLock.setVisibility(View.GONE);
                break;
            }
            case isPetLock: {
                petLock.setVisibility(View.GONE);
                break;
            }
            case isGuessLock: {
                guessLock.setVisibility(View.GONE);
            }
            break;

            default:
                break;
        }

        PrefUtil.setKey(key, true);
    }

    /**
     * A slot tagged "11" acts as an exchange entry: slot 1 runs the wulin flow, slot 2 the guess
     * flow, and slot 3 opens MaterialExchangeActivity. An untagged slot holds a pet, so a tap
     * records a stat and opens the pet dialog.
     */
    View.OnClickListener lottieListener = new CustomClickListener() {
        @Override
        protected void onSingleClick(View v) {
            if (v == lottieSc1) {
                if ("11".equals(lottieSc1.getTag())) {
                    mWulinEntryClick();
                } else {
                    StatRecorder.record("path_idiomsword_yuanbao", "key_click_pets_collect", 1);
                    if (mPets == null || mPets.size() == 0) {
                        showPetDialog();
                    } else {
                        showPetDialog();
                    }
                }
            } else if (v == lottieSc2) {
                if ("11".equals(lottieSc2.getTag())) {
                    mGuessEntryClick();
                } else {
                    StatRecorder.record("path_idiomsword_yuanbao", "key_click_pets_collect", 1);
                    if (mPets == null || mPets.size() == 0) {
                        showPetDialog();
                    } else {
                        showPetDialog();
                    }
                }
            } else {
                if ("11".equals(lottieSc3.getTag())) {
                    Intent intent = new Intent(getActivity(), MaterialExchangeActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    StatRecorder.record("path_idiomsword_yuanbao", "key_click_pets_collect", 1);
                    if (mPets == null || mPets.size() == 0) {
                        showPetDialog();
                    } else {
                        showPetDialog();
                    }
                }
            }
        }
    };

    /**
     * Replaces the three static entry images with looping animations. The lists are index-aligned,
     * so the i-th view gets path[i] and imagePath[i]. The static images become INVISIBLE rather
     * than GONE, so their layout space stays reserved.
     */
    private void showIconAnim() {
        List<LottieAnimationView> iconList = new ArrayList<>();
        iconList.add(lottieGuessEntry);
        iconList.add(mPetsLottie);
        iconList.add(lottieWulinEntry);
        lottieGuessEntry.setVisibility(View.VISIBLE);
        mPetsLottie.setVisibility(View.VISIBLE);
        lottieWulinEntry.setVisibility(View.VISIBLE);
        mGuessEntry.setVisibility(View.INVISIBLE);
        mPetsEntry.setVisibility(View.INVISIBLE);
        mWulinEntry.setVisibility(View.INVISIBLE);
        String[] path = new String[]{
                "lottie/guess_lock/data.json",
                "lottie/pets_egg/data.json",
                "lottie/wulin_lock/data.json"
        };
        String[] imagePath = new String[]{
                "lottie/guess_lock/images",
                "lottie/pets_egg/images",
                "lottie/wulin_lock/images"
        };

        for (int i = 0; i < iconList.size(); i++) {
            LottieAnimationView animationView = iconList.get(i);
            animationView.setImageAssetsFolder(imagePath[i]);
            animationView.setAnimation(path[i]);
            animationView.loop(true);
            animationView.playAnimation();
        }
    }

    /**
     * Pulses the go button while KEY_FIRST_OPEN reads true, and startGame clears that flag. It
     * pulses the level-up button while KEY_FIRST_UNLOCK is true and an upgrade is available. The
     * second pulse replaces mScaleAnimation when both apply.
     */
    private void shouldShowGuide() {
        if (PrefUtil.getKeyBoolean("KEY_FIRST_OPEN", true)) {
            mScaleAnimation = AnimationUtil.initScaleAnim();
            if (btnGo != null && mScaleAnimation != null) {
                btnGo.startAnimation(mScaleAnimation);
            }
        }

        boolean canLevelUp = TitleManager.getInstance().canUpgrade(currentLevel);

        if (PrefUtil.getKeyBoolean("KEY_FIRST_UNLOCK", true) && canLevelUp) {
            mScaleAnimation = AnimationUtil.initScaleAnim();
            if (imgLevelupUnlock != null && mScaleAnimation != null) {
                imgLevelupUnlock.startAnimation(mScaleAnimation);
            }
        }
    }

    /**
     * Pulse on the gain-ticket icon while stamina is zero or less. It is kept apart from
     * mScaleAnimation so the ticket click and setupTicketData can stop it on their own.
     */
    private ScaleAnimation mGainScaleAnim;

    /**
     * java.util.Timer runs its task on its own background thread, which is why IconAdTask posts
     * through iconHandler before touching the ad helper.
     */
    private Timer adTimer = new Timer();
    private IconAdTask adTask = new IconAdTask();
    /**
     * Set once the task has been scheduled. It stops the same TimerTask from being scheduled
     * twice, which Timer rejects with IllegalStateException, and it gates the extra fetch in
     * onFragmentVisible.
     */
    private boolean readyToFetchIconAd = false;

    @Override
    public void onDestroy() {
        // Cancels the timer and its task and drops both references. A later showNagaIconAd call
        // then finds adTimer null and schedules nothing.
        super.onDestroy();
        if (null != adTimer) {
            adTimer.cancel();
            adTimer = null;
        }
        if (null != adTask) {
            adTask.cancel();
            adTask = null;
        }
    }

    /**
     * Sources passed here are 0 on first creation, 1 for wulin, 2 for guess, 3 after a skin unlock
     * and 5 after a level, plus whatever source the coin panel reports. Nothing shows when lottery
     * is turned off or the activity is gone.
     */
    final void showLotteryAccessDialog(int value) {
        if (IdiomHeroEntry.canShowLottery()
                && ContextUtil.activityIsAlive(getActivity())) {
            LotteryAccessDialog dialog = new LotteryAccessDialog(getContext());
            dialog.setRecordValuePre(value);
            dialog.show();
            StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_show", 1);
        }
    }

    /**
     * Fires the check-in date request only when the network is connected. Both callbacks are
     * empty, so any effect of the result happens inside CheckInUtil.
     */
    public void initCheckInfo() {
        if (!NetworkUtil.isConnected(BaseUtil.getAppContext())) {
            return;
        }
        CheckInUtil.getCheckInDate(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(CooHttpException e) {

            }
        });

    }


    /**
     * 定时拉取广告
     */
    private class IconAdTask extends TimerTask {
        /**
         * Runs on the timer thread every five minutes and posts back through iconHandler. The
         * fetch happens only while the activity is alive and the base fragment's isVisible flag is
         * set.
         */
        @Override
        public void run() {
            iconHandler.post(new Runnable() {
                @Override
                public void run() {
                    TLog.i("tomreed", "IconAdTask home run!!!");
                    if (ContextUtil.activityIsAlive(getActivity()) && HomeFragment.this.isVisible) {
                        mIconAdHelper.fetchAd();
                    }
                }
            });
        }
    }

    /**
     * Created while the fragment is constructed, so it posts to the looper of the thread that
     * created the fragment.
     */
    private Handler iconHandler = new Handler();

    /**
     * Attaches the ad callback, then schedules IconAdTask with no initial delay and a period of 5
     * * 60 * 1000 = 300000 ms. After onDestroy, adTimer is null and nothing is scheduled.
     */
    private void showNagaIconAd() {

        mIconAdHelper.setCallback(new IconAdCallback(this));

        if (adTimer != null && !readyToFetchIconAd) {
            readyToFetchIconAd = true;
            adTimer.schedule(adTask, 0, 5 * 60 * 1000);
        }
    }

    /**
     * The daily chance counter is keyed by the server's date string. A missing or empty time does
     * nothing. A date not yet stored reads the default of 3 chances and goes straight to the guess
     * screen, while a stored value of 0 or less shows the chance dialog.
     */
    private void checkServerDate() {
        ApiService.getInstance().getCheckInDateFromServer(new SimpleCallBack<ResourceData>() {
            @Override
            public void onError(CooHttpException e) {
                ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
                TLog.printStackTrace(e);
            }

            @Override
            public void onSuccess(ResourceData resourceData) {
                if (resourceData != null && !TextUtils.isEmpty(resourceData.time)) {
                    mServerDate = resourceData.time;
                    mGuessChance = PrefUtil.getKeyInt("GUESS_IDIOM_CHANCE" + mServerDate, 3);
                    if (mGuessChance > 0) {
                        IntentUtils.gotoGuessIdiom(getActivity(), mServerDate);
                    } else {
                        showGuessChanceDialog();
                    }
                }
            }
        });
    }

    /**
     * 显示猜成语领取游戏次数的弹框
     */
    private void showGuessChanceDialog() {
        // When the reward ad closes, the coin view resumes and the guess screen opens with the
        // mServerDate that checkServerDate just stored. The stored chance count is not changed
        // here.
        if (!ContextUtil.activityIsAlive(getActivity())) {
            return;
        }
        GuessChanceDialog dialog = new GuessChanceDialog(getActivity(), AdConstants.AD_GUESS_IDIOM_REWARD_TU);
        dialog.show();
        StatRecorder.record(StatConstants.MATRIX_PATH, "show_gain_chance_dialog", 1);
        dialog.setOnClickListener(new GuessChanceDialog.OnClickListener() {
            @Override
            public void onAdClose() {
                mCoinViewManager.resume();
                IntentUtils.gotoGuessIdiom(getActivity(), mServerDate);
            }
        });
    }

    /**
     * One dialog serves the wulin, guess and pet features, told apart by adTagUnlock, and
     * unlockType carries the threshold given by the caller. Closing it normally may offer the
     * lottery dialog with source 1 or 2. A finished video or a successful coin spend stores the
     * matching flag and reruns isBtnUnLock.
     */
    private void showFeatureUnlockDialog(int adTagUnlock, int unlockType) {
        if (!ContextUtil.activityIsAlive(getActivity())) {
            return;
        }
        final FeatureUnlockDialog dialog = new FeatureUnlockDialog(getActivity(), adTagUnlock, unlockType);
        dialog.show();

        if (adTagUnlock == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
            StatRecorder.record("path_idiomsword_unlockicon", "key_wulin_unlock_show", 1);
        } else if (adTagUnlock == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
            StatRecorder.record("path_idiomsword_unlockicon", "key_guess_unlock_show", 1);
        } else if (adTagUnlock == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
            StatRecorder.record("path_idiomsword_unlockicon", "key_pet_unlock_show", 1);
        }
        dialog.setNormalCallback(new IViewCloseListener() {
            @Override
            public void onViewClose(int source) {
                if (adTagUnlock == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                    if (LotteryHelper.needShowDialog(1)) {
                        showLotteryAccessDialog(1);
                    }
                } else if (adTagUnlock == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                    if (LotteryHelper.needShowDialog(2)) {
                        showLotteryAccessDialog(2);
                    }
                }
            }
        });

        dialog.setCallback(new FeatureUnlockDialog.AdCloseCallback() {
            @Override
            public void onVideoClosed() {
                if (adTagUnlock == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                    PrefUtil.setKey(hasWatchWulinAD, true);
                    isBtnUnLock();
                } else if (adTagUnlock == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                    PrefUtil.setKey(hasWatchGuessAD, true);
                    isBtnUnLock();
                } else if (adTagUnlock == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
                    PrefUtil.setKey(hasWatchPetAD, true);
                    isBtnUnLock();
                }
            }

            @Override
            public void unlockByCoin(int num) {
                if (adTagUnlock == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_yuanbao", "key_feature_unlock_by_coin_clk", "huiyan");
                } else if (adTagUnlock == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_yuanbao", "key_feature_unlock_by_coin_clk", "wulin");
                }
                (dialog.findViewById(R.id.start)).setEnabled(false);
                // The start button is disabled just before this call, so no second coin request
                // starts while one runs; onCompleted or onError turns it back on. useCoin works on
                // the io scheduler, and results arrive on the main thread.
                Subscription subscription = CoinManager.getInst().useCoin(num)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<NetCoinStatus>() {
                            @Override
                            public void onCompleted() {
                                (dialog.findViewById(R.id.start)).setEnabled(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showMessage(getContext(), "网络有点慢，请检查");
                                if (dialog != null) {
                                    (dialog.findViewById(R.id.start)).setEnabled(true);
                                }
                            }

                            @Override
                            public void onNext(NetCoinStatus status) {
                                // NET_SUCCESS stores the matching flag, updates the locks, closes
                                // the dialog and animates the coin count. COIN_NOT_ENOUGH and
                                // NET_ERROR only show a toast and leave the dialog open.
                                switch (status) {
                                    case NET_SUCCESS: {
                                        if (adTagUnlock == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                                            PrefUtil.setKey(hasWatchGuessAD, true);
                                            isBtnUnLock();
                                            dialog.dismiss();
                                            StatRecorder.record("path_idiomsword_yuanbao", "key_feature_unlock_by_coin_clk", "wulin");
                                        } else if (adTagUnlock == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                                            PrefUtil.setKey(hasWatchWulinAD, true);
                                            isBtnUnLock();
                                            dialog.dismiss();
                                            StatRecorder.record("path_idiomsword_yuanbao", "key_feature_unlock_by_coin_clk", "wulin");
                                        } else if (adTagUnlock == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
                                            PrefUtil.setKey(hasWatchPetAD, true);
                                            isBtnUnLock();
                                            dialog.dismiss();
                                        }
                                        mCoinViewManager.refreshCoinWithAniamtion();
                                        break;
                                    }
                                    case COIN_NOT_ENOUGH:
                                        ToastUtil.showMessage(getContext(), "您的元宝不足哦");
                                        break;
                                    case NET_ERROR:
                                        ToastUtil.showMessage(getContext(), "网络有点慢，请检查");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                // Kept in the composite so onDestroyView can unsubscribe pending coin requests
                // before their callbacks reach views.
                mCompositeSubscription.add(subscription);
            }
        });
    }

    /**
     * Collects the coin subscriptions. RxJava's clear() unsubscribes them but leaves the composite
     * usable, so a recreated view can add more.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    final void showSkinUnlockDialog() {
        if (!ContextUtil.activityIsAlive(getActivity())) {
            return;
        }
        SkinUnlockDialog dialog = new SkinUnlockDialog(getActivity());
        dialog.show();

        dialog.setCallback(new SkinUnlockDialog.AdCloseCallback() {
            @Override
            public void onVideoClosed() {
                // Stores the skin unlock, and sets KEY_SHOULD_SHOW_UNLOCK_SKIN only when it was
                // never stored. It then plays the overlay once, hides it when the animation ends
                // or is cancelled, and may offer the lottery dialog with source 3.
                PrefUtil.setKey("key_skin_unlock", true);
                if (!PrefUtil.containsKey("KEY_SHOULD_SHOW_UNLOCK_SKIN")) {
                    PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", true);
                }

                mUnlockSkin.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        super.onAnimationCancel(animator);
                        mUnlockSkin.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mUnlockSkin.setVisibility(View.GONE);
                    }
                });
                mUnlockSkin.loop(false);
                mUnlockSkin.playAnimation();

                if (LotteryHelper.needShowDialog(3)) {
                    showLotteryAccessDialog(3);
                }
            }

            // Repeats startGame's stamina logic without the go-button guard. Unknown stamina shows
            // NetErrorDialog, zero or less opens AddHpDialog, and a positive value calls
            // useUserHp.
            @Override
            public void onStartGame() {

                SoundManager.getSoundManager().playClickEnter();
                if (currentUserHp == null) {
                    SoundManager.getSoundManager().playNetworkError();
                    if (!ContextUtil.activityIsAlive(getActivity())) {
                        return;
                    }
                    NetErrorDialog noticeDialog = new NetErrorDialog(getActivity());
                    noticeDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                        @Override
                        public void onReconnect() {
                            getUserHP(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    noticeDialog.show();
                    return;
                }
                PrefUtil.setKey("KEY_FIRST_DONE", false);
                if (currentUserHp.cur_hp <= 0) {
                    AddHpDialog dialog = new AddHpDialog(getActivity(), currentUserHp);
                    dialog.setCallback(new AddHpDialog.AdCloseCallback() {
                        @Override
                        public void onVideoClosed() {
                            addUserHp(true);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    dialog.show();
                } else {
                    useUserHp(true);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the hero loop, and the egg animation only while it is visible. onStop cancels
        // the same pair, so neither runs while the fragment is stopped.
        if (!heroView.isAnimating()) {
            heroView.playAnimation();
        }
        if (mPetsLottie.getVisibility() == View.VISIBLE && !mPetsLottie.isAnimating()) {
            mPetsLottie.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        heroView.cancelAnimation();
        if (mPetsLottie.getVisibility() == View.VISIBLE) {
            mPetsLottie.cancelAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus, stops the long-running animations, releases the coin view and
        // drops pending coin subscriptions. The ad timer keeps running until onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        heroView.cancelAnimation();
        mPetsLottie.cancelAnimation();
        lottiePetUnlock.cancelAnimation();
        lottieGuessEntry.cancelAnimation();
        lottieWulinEntry.cancelAnimation();
        mCoinViewManager.destroy();
        mCompositeSubscription.clear();
    }

    /**
     * PetManager's own list must be non-null, or a toast is shown instead of the dialog. The
     * dialog itself receives this fragment's mPets. Its callback records the amount, reloads pets,
     * resumes the coin view and refreshes stamina without a loading dialog.
     */
    private void showPetDialog() {
        if (PetManager.getInstance().getPets() == null) {
            Toast.makeText(getActivity(), "宠物数据解析错误！", Toast.LENGTH_LONG).show();
        } else {
            PetlllustrationDialog petlllustrationDialog = new PetlllustrationDialog(getContext(), mPets);
            petlllustrationDialog.show();
            petlllustrationDialog.setPetIIIustration(new PetlllustrationDialog.IpetIIIustration() {
                @Override
                public void petCallbck(int result) {
                    StatRecorder.record("path_idiomsword_yuanbao",
                            "key_pet_amount", result);
                    getMyPetInfo();
                    mCoinViewManager.resume();
                    getUserHP(false);
                }
            });
        }
    }
}
