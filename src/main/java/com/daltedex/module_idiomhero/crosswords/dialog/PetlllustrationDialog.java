/*
 * Shows a non-cancelable catalog dialog for three pets, where the user browses each pet's skills
 * and buys pets they do not own with coins. Construction inflates the layout, wires the listeners
 * and preselects the first unowned pet. Every selection change goes through configView, which
 * redraws the panels, skill text and price button from the PetManager catalog and the owned list
 * mPets. Buying runs checkCoinNum, then collectPet, then getMyPets and useCoin, with the
 * loadingDialog field shared across these asynchronous callbacks. Closing reports the owned-pet
 * count through IpetIIIustration, and dismiss releases the ad helper and drops the owned list.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.coin.CoinManager;
import com.daltedex.module_idiomhero.crosswords.coin.NetCoinStatus;
import com.daltedex.module_idiomhero.crosswords.model.MyPetModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PetlllustrationDialog extends Dialog {

    /**
     * Pet ids compared against PetBean.getPet_id(). Every stat call maps them in this order to 0,
     * 1 and 2, and any id other than the first two counts as 2.
     */
    private static final int Feizhu = 1001;
    private static final int Rentougou = 1002;
    private static final int Qipilang = 1003;
    private Context mContext;
    private TextView mGainPetIv;
    private ImageView mCloseIv;

    /**
     * Pets the user already owns. It may be null, which is treated as owning none, and dismiss
     * sets it back to null.
     */
    List<PetBean> mPets;
    private RadioButton mQipilangRb, mRentougouRb, mZhuRb;
    private ScaleAnimation mScaleAnimation;
    private ViewGroup mGainPetLayout;
    private RelativeLayout rlSc1, rlSc2, rlSc3;
    private OnClickListener mListener;
    private TextView petSkill;
    private LoadingDialog loadingDialog;
    IpetIIIustration petIIIustration;

    /**
     * Flag shared by setCurrentPetId and the radio listener: 1001 when idle, 0 while the search
     * hits an owned pet, and -1 to mark the next check change as programmatic.
     */
    int tempPetId = 1001;
    private RadioGroup rgPet;
    private ImageView imgZhuRight;
    private ImageView imgQipilangRight;
    private ImageView imgRentougouRight;
    private ImageView imgRentougouLeft;
    private StrokeGradientColorFontTextView textHasGet;
    private RewardVideoAdHelper mAdHelper;

    /**
     * Because init() runs in the constructor, the views, listeners and initial selection are ready
     * before the dialog is first shown.
     */
    public PetlllustrationDialog(Context context, List<PetBean> myPets) {
        super(context, R.style.dialog_scale);
        this.mContext = context;
        this.mPets = myPets;
        init();
    }

    public void setPetIIIustration(IpetIIIustration petIIIustration) {
        this.petIIIustration = petIIIustration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, after init(). It stretches the window to the full
        // display width and lets the height follow the content.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = metrics.widthPixels;
        getWindow().setAttributes(layoutParams);
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pet_lllustration, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps do nothing. Within this class, only the close button and
        // the ad callbacks dismiss the dialog.
        setCancelable(false);
        mAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_GUESS_IDIOM_REWARD_TU);
        mGainPetIv = contentView.findViewById(R.id.gain_pet);
        rlSc2 = contentView.findViewById(R.id.rl_sc_1);
        rlSc1 = contentView.findViewById(R.id.rl_sc_2);
        rlSc3 = contentView.findViewById(R.id.rl_sc_3);
        petSkill = contentView.findViewById(R.id.petskill);

        rgPet = contentView.findViewById(R.id.Rg_pet);
        mZhuRb = contentView.findViewById(R.id.mZhuRb);
        mRentougouRb = contentView.findViewById(R.id.mRentougouRb);
        mQipilangRb = contentView.findViewById(R.id.mQipilangRb);
        imgRentougouLeft = contentView.findViewById(R.id.img_rentougou_left);
        textHasGet = contentView.findViewById(R.id.textHasGet);
        textHasGet.setBorderColor(R.color.red_trans);
        imgZhuRight = contentView.findViewById(R.id.img_zhu_right);
        imgQipilangRight = contentView.findViewById(R.id.img_qipilang_right);
        imgRentougouRight = contentView.findViewById(R.id.img_rentougou_right);

        mCloseIv = contentView.findViewById(R.id.close);
        mGainPetLayout = contentView.findViewById(R.id.gain_pet_icon);
        mScaleAnimation = AnimationUtil.initScaleAnim();
        mGainPetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatRecorder.record("path_idiomsword_yuanbao", "key_click_buy_pet", mCurrentPetId == Feizhu ? 0 : mCurrentPetId == Rentougou ? 1 : 2);
                SoundManager.getSoundManager().playClickEnter();
                checkCoinNum();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatRecorder.record("path_idiomsword_yuanbao", "key_click_pet_close", 1);
                SoundManager.getSoundManager().playClickEnter();
                if (petIIIustration != null) {
                    // Reports how many pets are owned, including any bought in this session, and
                    // reports 0 when the list is null.
                    petIIIustration.petCallbck(mPets == null ? 0 : mPets.size());
                }
                dismiss();
            }
        });

        if (mAdHelper != null) {
            mAdHelper.setCallback(new IVideoRewardCallback() {
                @Override
                public void onVideoComplete(View adView, List infos) {

                }

                @Override
                public void onVideoFull(View adView, List infos) {

                }

                @Override
                public void onVideoFailed(View adView, List infos) {
                    dismiss();
                }

                @Override
                public void onVideoClosed(View adView, List infos) {
                    // The dialog is dismissed first, and only then is the external listener told
                    // that the reward video closed.
                    dismiss();
                    if (mListener != null)
                        mListener.onAdClose();
                }
            });
        }
        rgPet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 marks a programmatic check from setCurrentPetId: no sound, no stat
                if (tempPetId == -1) {
                    tempPetId = 1001;
                } else {
                    SoundManager.getSoundManager().playClickEnter();
                    // mCurrentPetId is still the previous selection here, because it is updated on
                    // the next line. The stat therefore records the pet that was shown before the
                    // tap.
                    StatRecorder.record("path_idiomsword_yuanbao", "key_click_pet_below", mCurrentPetId == Feizhu ? 0 : mCurrentPetId == Rentougou ? 1 : 2);
                }
                // Any checked id other than the two named buttons resolves to Qipilang.
                mCurrentPetId = checkedId == R.id.mZhuRb ? Feizhu : checkedId == R.id.mRentougouRb ? Rentougou : Qipilang;
                configView();
            }
        });
        setCurrentPetId();
        // Redraws even if setCurrentPetId returned early or triggered no check change, so the view
        // is always populated once.
        configView();

    }

    @SuppressLint("SetTextI18n")
    final void configView() {
        StatRecorder.record("path_idiomsword_yuanbao", "show_pet_info", mCurrentPetId == Feizhu ? 0 : mCurrentPetId == Rentougou ? 1 : 2);
        // Catalog entries 0, 1 and 2 are taken as Feizhu, Rentougou and Qipilang, so the catalog
        // needs at least three entries in that order.
        PetBean fezhuPetBean = (PetBean) PetManager.getInstance().getPets().get(0);
        PetBean renTougouPetBean = (PetBean) PetManager.getInstance().getPets().get(1);
        PetBean qipilangPetBean = (PetBean) PetManager.getInstance().getPets().get(2);
        mGainPetLayout.setVisibility(View.VISIBLE);
        mGainPetLayout.startAnimation(mScaleAnimation);
        textHasGet.setVisibility(View.GONE);
        // An owned pet swaps the animated buy button for the owned label, so it cannot be bought
        // twice from here.
        if (mPets != null) {
            for (int i = 0; i < mPets.size(); i++) {
                if (mCurrentPetId == mPets.get(i).getPet_id()) {
                    mGainPetLayout.clearAnimation();
                    mGainPetLayout.setVisibility(View.GONE);
                    textHasGet.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        imgRentougouLeft.setVisibility(mCurrentPetId == Rentougou ? View.VISIBLE : View.INVISIBLE);
        imgRentougouRight.setVisibility(mCurrentPetId == Rentougou ? View.VISIBLE : View.INVISIBLE);
        rlSc2.setVisibility(mCurrentPetId == Rentougou ? View.VISIBLE : View.GONE);

        imgQipilangRight.setVisibility(mCurrentPetId == Qipilang ? View.VISIBLE : View.INVISIBLE);
        rlSc3.setVisibility(mCurrentPetId == Qipilang ? View.VISIBLE : View.GONE);
        imgZhuRight.setVisibility(mCurrentPetId == Feizhu ? View.VISIBLE : View.INVISIBLE);
        rlSc1.setVisibility(mCurrentPetId == Feizhu ? View.VISIBLE : View.GONE);


        // The three skill strings of the selected pet, one per line.
        String value = mCurrentPetId == Feizhu ? fezhuPetBean.getSkill_1_Str() + "\n" + fezhuPetBean.getSkill_2_Str() + "\n" + fezhuPetBean.getSkill_3_Str() :
                mCurrentPetId == Rentougou ? renTougouPetBean.getSkill_1_Str() + "\n" + renTougouPetBean.getSkill_2_Str() + "\n" + renTougouPetBean.getSkill_3_Str() :
                        qipilangPetBean.getSkill_1_Str() + "\n" + qipilangPetBean.getSkill_2_Str() + "\n" + qipilangPetBean.getSkill_3_Str();

        petSkill.setText(value);
        // level_index serves as the price, the same value checkCoinNum compares coins against. For
        // example, a level_index of 300 gives "300 " followed by the purchase label.
        mGainPetIv.setText((mCurrentPetId == Feizhu ? fezhuPetBean.getLevel_index() + " " : mCurrentPetId == Rentougou ? renTougouPetBean.getLevel_index() + " " : qipilangPetBean.getLevel_index() + " ") + "元宝购买");
    }

    @Override
    public void dismiss() {
        // Besides closing, this releases the ad helper and stops the scale animation, which would
        // otherwise keep running on the detached view.
        super.dismiss();
        if (mAdHelper != null)
            mAdHelper.onDestroy();
        if (mPets != null) {
            mPets = null;
        }
        if (mGainPetLayout != null) {
            mGainPetLayout.clearAnimation();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }


    public interface OnClickListener {
        void onAdClose();
    }

    int mCurrentPetId = Feizhu;

    final void checkCoinNum() {
        // Offline, the method only shows a toast and returns before any loading dialog is created.
        if (!NetworkUtil.isConnected(BaseUtil.getAppContext())) {
            ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
            return;
        }
        loadingDialog = new LoadingDialog();
        // The loading dialog is only shown while the activity is alive, but the callbacks below
        // dismiss it unconditionally.
        if (ContextUtil.activityIsAlive(mContext))
            loadingDialog.show(mContext);
        CoinManager.getInst().getCoin().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Long coin) {
                // Compares the current coin balance with the selected pet's price. For example,
                // 500 coins against a level_index of 300 proceeds to collectPet("1002") for
                // Rentougou, while 200 coins shows the shortage toast.
                if (coin >= PetManager.getInstance().getPetById(mCurrentPetId).getLevel_index()) {
                    collectPet(mCurrentPetId + "");
                } else {
                    Toast.makeText(mContext, "您的元宝不足哦！", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
            }
        });

    }


    /**
     * Asks the server to grant the pet by its id as a string. Coins are deducted only after the
     * grant is confirmed.
     */
    private void collectPet(String petId) {
        ApiService.getInstance().getPet(petId, new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException e) {
                // If the activity is gone, the method returns without touching the dialog or
                // showing a toast.
                if (!ContextUtil.activityIsAlive(mContext))
                    return;
                loadingDialog.dismiss();
                Toast.makeText(mContext, "领取失败，请重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(MyPetModel myPetModel) {
                if (!ContextUtil.activityIsAlive(mContext))
                    return;
                if (myPetModel == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // On a granted pet, the owned list is refreshed and the price is deducted in
                // parallel. getMyPets is the step that closes the loading dialog and redraws.
                if (myPetModel.is_ok) {
                    getMyPets();
                    useCoin();
                    Toast.makeText(mContext, "恭喜解锁一只神宠", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "领取失败，请重试", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Counts consecutive useCoin retries after network errors.
     */
    private int index = 0;

    private void useCoin() {
        // The price is read from whichever pet is current at the time of each call, including each
        // retry.
        CoinManager.getInst().useCoin(PetManager.getInstance().getPetById(mCurrentPetId).getLevel_index())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetCoinStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If showing the toast throws, a stat carrying the current thread name is
                        // recorded instead.
                        try {
                            ToastUtil.showMessage(getContext(), "网络有点慢，请检查");

                        } catch (Exception e1) {
                            StatRecorder.record("path_idiomsword_yuanbao", "exception",
                                    "thread_pet_name:" + (Thread.currentThread() != null ? Thread.currentThread().getName() : "empty"));
                        }
                    }

                    @Override
                    public void onNext(NetCoinStatus netCoinStatus) {
                        // A coin shortage shows a toast without retrying or resetting the counter.
                        if (netCoinStatus == NetCoinStatus.COIN_NOT_ENOUGH) {
                            ToastUtil.showMessage(getContext(), "您的元宝不足哦");
                        } else if (netCoinStatus == NetCoinStatus.NET_ERROR) {
                            ToastUtil.showMessage(getContext(), "网络有点慢，请检查");
                            // Retries recursively until index reaches 15. For example, 15 retries
                            // after the first failure push index to 15, and the next NET_ERROR
                            // resets it to 0 and stops, so there are at most 16 attempts.
                            if (index < 15) {
                                index++;
                                useCoin();
                            } else index = 0;
                        } else if (netCoinStatus == NetCoinStatus.NET_SUCCESS) {
                            index = 0;
                        }
                    }
                });
    }

    private void getMyPets() {
        PetManager.getInstance().getMyPetsInfo(new SimpleCallBack<ArrayList<PetBean>>() {
            @Override
            public void onError(CooHttpException e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ArrayList<PetBean> petBeans) {
                // The loading dialog is closed before the liveness check, so it does not stay up
                // when the activity is gone.
                loadingDialog.dismiss();
                if (!ContextUtil.activityIsAlive(mContext))
                    return;
                // With the new list, configView finds the bought pet and shows its owned label.
                mPets = petBeans;
                configView();
            }
        });
    }

    private void setCurrentPetId() {
        // With no owned pets, or with every catalog pet owned, the default Feizhu selection is
        // kept.
        if (mPets == null || mPets.size() == 0)
            return;
        if (mPets.size() >= PetManager.getInstance().getPets().size()) {
            return;
        }
        // Picks the first catalog pet that is not owned. For example, owning only 1001 skips it
        // (tempPetId becomes 0) and selects 1002, which checks mRentougouRb.
        for (int i = 0; i < PetManager.getInstance().getPets().size(); i++) {
            tempPetId = ((PetBean) PetManager.getInstance().getPets().get(i)).getPet_id();
            for (int j = 0; j < mPets.size(); j++) {
                if (tempPetId == mPets.get(j).getPet_id()) {
                    tempPetId = 0;
                    break;
                }
            }
            if (tempPetId != 0) {
                mCurrentPetId = tempPetId;
                // Set before setChecked so that the listener treats this change as silent and
                // resets the flag to 1001.
                tempPetId = -1;
                RadioButton currentRb = mCurrentPetId == Feizhu ? mZhuRb : mCurrentPetId == Rentougou ? mRentougouRb : mQipilangRb;
                currentRb.setChecked(true);
                return;
            }
        }

    }


    /**
     * Receives the number of owned pets when the user closes the dialog.
     */
    public interface IpetIIIustration {
        void petCallbck(int petCount);
    }
}
