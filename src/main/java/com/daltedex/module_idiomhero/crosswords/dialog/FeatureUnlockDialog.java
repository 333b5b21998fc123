/*
 * Shows a modal dialog that offers to unlock a feature either by watching a rewarded video or by
 * spending coins, with its artwork and stat keys picked by comparing mTu against three AdConstants
 * values. The constructor runs init, which inflates the layout, builds the ad helper and wires the
 * click handlers; onCreate then sizes the window. The two listeners are read only when a click or
 * a video close happens, so they can be set after construction as long as that is before the user
 * acts. dismiss also tears down the ad helper, so a dismissed instance cannot show another video.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.listener.IViewCloseListener;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.permission.utils.ResUtils;

import java.util.List;

public class FeatureUnlockDialog extends Dialog {

    private View mCloseIv;
    private View mStartIv;
    private ImageView mDialogBg;
    private ImageView mLevelBg;
    private ImageView mTagBg;
    StrokeGradientColorFontTextView mUnlockIv;
    private View mVideoIcon;
    private Context mContext;
    /**
     * Created in init with mTu and released in dismiss.
     */
    RewardVideoAdHelper mAdHelper;
    /**
     * Receives the video-closed and coin-unlock events; may stay null, and each use checks for
     * that.
     */
    AdCloseCallback mCallback;
    /**
     * Told only when the close view is tapped, not when the dialog closes after a video.
     */
    IViewCloseListener mViewCloseListener;
    /**
     * Selects the stat keys and artwork; a value matching none of the three constants records no
     * stats and keeps the layout's default images.
     */
    int mTu;

    /**
     * init runs here rather than in onCreate, so the views and ad helper exist as soon as the
     * object is built, before show().
     */
    public FeatureUnlockDialog(Context context, int tu, int requireLevel) {
        super(context, R.style.dialog_scale);
        this.mContext = context;
        this.mTu = tu;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is set to the full screen width in pixels while height wraps the content, so the
        // dialog spans the screen horizontally.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = dm.widthPixels;
        getWindow().setAttributes(lp);
    }

    private void init() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_feature_unlock, null);
        setContentView(mRootView);

        // With both disabled, back presses and outside taps do nothing; the dialog closes only
        // through the close view or after the video closes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mCloseIv = mRootView.findViewById(R.id.close);
        mStartIv = mRootView.findViewById(R.id.start);
        mUnlockIv = mRootView.findViewById(R.id.unlock);
        mDialogBg = mRootView.findViewById(R.id.preview);
        mLevelBg = mRootView.findViewById(R.id.require);
        mTagBg = mRootView.findViewById(R.id.tag);
        mVideoIcon = mRootView.findViewById(R.id.play);
        mAdHelper = new RewardVideoAdHelper(mContext, mTu);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View ad, List keys) {
            }

            @Override
            public void onVideoComplete(View ad, List keys) {

            }

            @Override
            public void onVideoClosed(View ad, List keys) {

                    // Dismissing first also destroys the ad helper through the overridden dismiss,
                    // and only then is the caller notified.
                    FeatureUnlockDialog.this.dismiss();
                    if (mCallback != null) {
                        mCallback.onVideoClosed();
                    }


            }

            @Override
            public void onVideoFailed(View ad, List keys) {

            }
        });

        mUnlockIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                // The rewarded video is requested before the stat is recorded; the dialog stays
                // open until the video-closed callback arrives.
                mAdHelper.startRewardAD(mUnlockIv, null);
                // Each game type records its own ad-show key on the same path; the start and close
                // handlers repeat this pattern with their own keys.
                if (mTu == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_wulin_unlock_ad_show", 1);
                } else if (mTu == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_guess_unlock_ad_show", 1);
                } else if (mTu == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_pet_unlock_ad_show", 1);
                }
            }
        });

        mStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTu == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_wulin_unlock_game", 1);
                } else if (mTu == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_guess_unlock_game", 1);
                } else if (mTu == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_pet_unlock_game", 1);
                }
                if (mCallback != null) {
                    // The coin cost is fixed at 100 here, and the dialog is not dismissed, so
                    // closing it after a coin unlock is up to the callback.
                    mCallback.unlockByCoin(100);
                }
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTu == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_wulin_unlock_close_click", 1);
                } else if (mTu == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_guess_unlock_close_click", 1);
                } else if (mTu == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
                    StatRecorder.record("path_idiomsword_unlockicon", "key_pet_unlock_close_click", 1);
                }
                if (mViewCloseListener != null) {
                    // Passes 0 to the listener, then dismisses, so the listener runs while the
                    // dialog is still showing.
                    mViewCloseListener.onViewClose(0);
                }

                FeatureUnlockDialog.this.dismiss();
            }
        });

        // Picks the tag, preview and requirement images per game type; only the pet branch also
        // changes the unlock text and moves the video icon.
        if (mTu == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
            mTagBg.setBackgroundResource(R.drawable.idiom_skin_tag_2);
            mDialogBg.setBackgroundResource(R.drawable.idiom_wldh_preview);
            mLevelBg.setBackgroundResource(R.drawable.idiom_wulin_require);
        } else if (mTu == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
            mTagBg.setBackgroundResource(R.drawable.idiom_skin_tag_2);
            mDialogBg.setBackgroundResource(R.drawable.idiom_hysz_preview);
            mLevelBg.setBackgroundResource(R.drawable.idiom_guess_require_hysz);
        } else if (mTu == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
            mTagBg.setBackgroundResource(R.drawable.idiom_pet_tag);
            mDialogBg.setBackgroundResource(R.drawable.idiom_skin_pet_preview);
            mLevelBg.setBackgroundResource(R.drawable.idiom_skin_pet_require);
            mUnlockIv.setText("立即领养");
            // The cast requires the play icon's parent in the layout to be a ConstraintLayout; the
            // start margin is replaced with the dimen_105 value.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mVideoIcon.getLayoutParams();
            lp.setMarginStart((int) ResUtils.getDimension(R.dimen.dimen_105));
            mVideoIcon.setLayoutParams(lp);
        }

    }

    @Override
    public void dismiss() {
        // The parent dismiss runs before the helper is destroyed; the null check covers a dismiss
        // before init has assigned the helper.
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
    }

    public void setCallback(FeatureUnlockDialog.AdCloseCallback callback) {
        mCallback = callback;
    }

    public void setNormalCallback(IViewCloseListener iViewCloseListener) {
        this.mViewCloseListener = iViewCloseListener;
    }

    /**
     * Implemented by the caller to learn whether the user watched the video or chose to pay coins.
     */
    public interface AdCloseCallback {
        void onVideoClosed();

        void unlockByCoin(int count);
    }
}
