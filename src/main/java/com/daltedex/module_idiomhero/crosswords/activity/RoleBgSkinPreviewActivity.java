/*
 * Previews one skin, given as an int extra, and lets the user apply it or switch it off.
 * SkinStatusManager's status for that skin decides whether the change button shows with the ad
 * icon, shows with the free icon, or is hidden. A click goes from onClick through an AspectJ
 * closure into handleClick. Status 0 first plays a reward video, and closing that video applies
 * the skin; any other status toggles it straight away. notifyChangeSkinAndClose saves the new
 * status, posts the change event and finishes the activity. The handling flag blocks repeated
 * clicks until one of these paths clears it.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.SkinStatusManager;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.utils.LottieUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class RoleBgSkinPreviewActivity extends FullScreenBaseAppCompatActivity implements View.OnClickListener, IVideoRewardCallback {
  /**
   * Built once in the static initializer, so it exists before any onClick makes a join point from
   * it.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  /**
   * Set to -1 when the intent lacks the extra. start always supplies it.
   */
  private int mSkinChangeType;

  private RewardVideoAdHelper mAdHelper;

  private View btnChange;

  private View iconFree;
  private View iconAd;

  /**
   * Set when a change click begins. It is cleared when the network dialog is cancelled, when a
   * reconnect finds no network, when the video fails, or in notifyChangeSkinAndClose.
   */
  private boolean handling = false;

  private LottieAnimationView heroView;

  private Context mContext;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory;
    ajc$tjp_0 = (factory = new Factory("RoleBgSkinPreviewActivity.java", RoleBgSkinPreviewActivity.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.RoleBgSkinPreviewActivity",
            "android.view.View", "v", "", "void"), 144);
  }

  public static void start(Context context, int skinType) {
    Intent intent = new Intent(context, RoleBgSkinPreviewActivity.class);
    // Starting from a context that is not an Activity needs a new task, or
    // startActivity throws.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("skin_change_type", skinType);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    // The skin type must be read before init, because init and setupData both branch on it.
    initData();
    setContentView(R.layout.activity_role_bg_skin_preview);
    findViewById(R.id.btn_finish).setOnClickListener(this);
    btnChange = findViewById(R.id.btn_change);
    btnChange.setOnClickListener(this);
    heroView = findViewById(R.id.hero);
    iconAd = findViewById(R.id.iv_ad);
    iconFree = findViewById(R.id.icon_free);
    StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_PREVIEW_SHOW", mSkinChangeType);
    // init runs after every findViewById above, because it changes the visibility of those views
    // and needs heroView.
    init();
  }

  private void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      mSkinChangeType = intent.getIntExtra("skin_change_type", -1);
    }
  }

  private void init() {
    initAd();

    setupData();

    // status 0: unlocked through a reward video, 1: already applied, 2: free to apply
    int changeStatus = SkinStatusManager.getInstance().getStatus(mSkinChangeType);
    // A status other than 0, 1 or 2 leaves the button and icons as the layout defines them.
    if (changeStatus == 0) {
      btnChange.setVisibility(View.VISIBLE);
      iconAd.setVisibility(View.VISIBLE);
      iconFree.setVisibility(View.GONE);
    } else if (changeStatus == 1) {
      btnChange.setVisibility(View.GONE);
    } else if (changeStatus == 2){
      btnChange.setVisibility(View.VISIBLE);
      iconAd.setVisibility(View.GONE);
      iconFree.setVisibility(View.VISIBLE);
    }
  }

  private void initAd() {
    mAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_CHANGE_SKIN_UNLOCK_TU);
    mAdHelper.setCallback(this);
  }

  private void setupData() {
    // skin type 1 is the background, skin type 0 is the hero animation
    boolean isBgUsed2 = SkinStatusManager.getInstance().getStatus(1) == 1;
    // For example, previewing the hero (type 0) while the background's status is 2 keeps the
    // original background. Previewing type 1 always shows bg2.
    boolean useHeroBg2 = mSkinChangeType == 1 || isBgUsed2;
    getWindow().setBackgroundDrawableResource(useHeroBg2 ? R.drawable.idiom_hero_bg2 : R.drawable.idiom_hero_bg);

    boolean isNewStyle = SkinStatusManager.getInstance().getStatus(0) == 1;
    TLog.i(HomeFragment.class, "isNewStyle [%s]", isNewStyle);

    // The same variable is reused to choose the hero animation: the holiday hero plays when the
    // hero is the skin being previewed or is already applied.
    useHeroBg2 = mSkinChangeType == 0 || isNewStyle;

    if (heroView != null && useHeroBg2) {
      heroView.cancelAnimation();
      TLog.i(HomeFragment.class, "load local assets anim");
      heroView.setImageAssetsFolder("lottie/hero/springfestival/images");
      heroView.setAnimation("lottie/hero/springfestival/data.json");
      heroView.loop(true);
      heroView.playAnimation();
    } else if (heroView != null) {
      heroView.cancelAnimation();
      // Otherwise a hero animation path from TitleManager is loaded from storage, and the bundled
      // level-one animation is used when that path is empty.
      String filePath = TitleManager.getInstance().getHeroImagePath();
      if (!TextUtils.isEmpty(filePath)) {
        TLog.i(HomeFragment.class, String.format("load lottie path: %s", filePath));
        LottieUtils.loadLottieFromStorage(heroView, filePath, true);
      } else {
        TLog.i(HomeFragment.class, "load local assets anim");
        heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
        heroView.setAnimation("lottie/hero/herolevel1/data.json");
        heroView.loop(true);
        heroView.playAnimation();
      }
    }
  }

  /**
   * The method is static and takes the activity as a parameter because the closure calls it with
   * values from its state array.
   */
  static final void handleClick(RoleBgSkinPreviewActivity activity, View v, JoinPoint joinPoint) {
    int id = v.getId();
    if (id == R.id.btn_finish) {
      activity.finish();
    } else if (id == R.id.btn_change) {
      if (activity.handling == true) {
        return;
      }
      activity.handling = true;
      int changeStatus = SkinStatusManager.getInstance().getStatus(activity.mSkinChangeType);
      // A locked skin needs the reward video, so the network is checked first. When offline,
      // handling stays true until the dialog's cancel or reconnect path decides the outcome.
      if (changeStatus == 0) {
        if (NetworkUtil.isConnected(activity.mContext)) {
          activity.mAdHelper.startRewardAD(activity.btnChange, null);
        } else {
          activity.showNetErrorDialog();
        }
      } else {
        // Status 1, 2 or any other value toggles the skin straight away, with no ad.
        activity.notifyChangeSkinAndClose();
      }
    }
  }

  // The click is routed through the autotrack tracer aspect before handleClick runs.
  @Override
  public void onClick(View v) {
    // The state array must hold the activity, the view and the join point in this order, because
    // the closure reads them by these indices.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
    com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
    Object[] state = {this, v, joinPoint};
    tracer.a(new RoleBgSkinPreviewActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
  }

  private void showNetErrorDialog() {
    NetErrorDialog dialog = new NetErrorDialog(mContext);
    dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
      @Override
      public void onCancel() {
        handling = false;
      }

      @Override
      public void onReconnect() {
        // Reconnect tries the ad again only if the network is up now. Otherwise it clears handling
        // so the button works again.
        if (NetworkUtil.isConnected(mContext)) {
          mAdHelper.startRewardAD(btnChange, null);
        } else {
          handling = false;
          ToastUtil.showMessage(mContext, "网络连接异常");
        }
      }
    });
    dialog.show();
  }

  @Override
  public void onVideoComplete(View view, List list) {

  }

  @Override
  public void onVideoClosed(View view, List list) {
    // Only types 0 and 1 get an unlock toast, but every type is still toggled and the activity
    // closes.
    if (mSkinChangeType == 0) {
      Toast.makeText(mContext, "\"春节限定版人物\"已成功解锁! ", Toast.LENGTH_LONG).show();
    } else if (mSkinChangeType == 1) {
      Toast.makeText(mContext, "\"春节惊喜限定背景\"已成功解锁! ", Toast.LENGTH_LONG).show();
    }
    notifyChangeSkinAndClose();
  }

  @Override
  public void onVideoFailed(View view, List list) {
    // The status is left unchanged, so the skin stays locked and the user can try again.
    handling = false;
  }

  @Override
  public void onVideoFull(View view, List list) {}

  private void notifyChangeSkinAndClose() {
    handling = false;
    int currentStatus = SkinStatusManager.getInstance().getStatus(mSkinChangeType);
    // a locked or free skin becomes applied, an applied one goes back to free
    switch (currentStatus) {
      case 0:
        currentStatus = 1;
        break;
      case 2:
        currentStatus = 1;
        break;
      case 1:
          currentStatus = 2;
          break;
      default:
          // For example, an unknown status of 5 is stored as -1, which init then matches to none
          // of its three cases.
          currentStatus = -1;
    }
    SkinStatusManager.getInstance().setStatus(mSkinChangeType, currentStatus);
    // The event goes out on LiveEventBus at once and on EventBus 500 ms later through btnChange's
    // message queue, and finish is called right after the delayed post is scheduled.
    LiveEventBus.get().with("msg_change_skin", ChangeSkinEvent.class)
            .post(new ChangeSkinEvent(mSkinChangeType));
    btnChange.postDelayed(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(new ChangeSkinEvent(mSkinChangeType));
      }
    }, 500);
    finish();
  }
}
