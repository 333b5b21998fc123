/*
 * Dialog showing one pet's name, unlock hint and picture in one of three states, chosen once in
 * init from the constructor flags. The states are locked behind a level, owned with an animation,
 * or unlockable with an unlock button. The layout is built in the constructor, onCreate then
 * stretches the window to the screen width, and unlockSuccess switches an open dialog to the owned
 * state. Clicks on close and unlock both go to one listener set through setClickListener, which
 * can tell them apart by the view it receives.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.CustomClickListener;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.utils.LottieUtils;

public class PetInfoDialog extends Dialog {
    private Activity mActivity;
    /**
     * Receives clicks from both the close view and the unlock view; may be null, in which case
     * close only dismisses and unlock does nothing.
     */
    private View.OnClickListener mListener;
    private PetBean mModel;
    private StrokeGradientColorFontTextView petName;
    private ImageView petImg;
    private GradientTextView petSkill;
    private LottieAnimationView petLottie;
    private ImageView unlock;
    private TextView txtUnlock;
    private boolean isMyPet;
    private boolean mCanunlock;

    public PetInfoDialog(Activity activity, PetBean model, boolean myPet, boolean canunlock) {
        super(activity, R.style.dialog_scale);
        mActivity = activity;
        mModel = model;
        isMyPet = myPet;
        mCanunlock = canunlock;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is the full display width in pixels and height wraps content; the attributes are
        // written back to the window so they take effect.
        lp.width = (int) (dm.widthPixels);
        this.getWindow().setAttributes(lp);
    }

    public void setClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Moves the dialog into the same owned state as the isMyPet branch of init: hides the unlock
     * button, shows the owned label and replaces the dark icon with the Lottie animation loaded
     * from the pet's stored path.
     */
    public void unlockSuccess() {
        unlock.setVisibility(View.GONE);
        txtUnlock.setVisibility(View.VISIBLE);

        txtUnlock.setText(String.format("· 已拥有 ·", mModel.getLevel_index()));

        petImg.setImageBitmap(null);
        petLottie.setVisibility(View.VISIBLE);
        LottieUtils.loadLottieFromStorage(petLottie, mModel.getLottie_path(), true);
    }

    private void init() {
        View outerView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_petinfo,
                                                                null);
        setContentView(outerView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        petName = outerView.findViewById(R.id.petname);
        petImg = outerView.findViewById(R.id.petimg);
        petSkill = outerView.findViewById(R.id.petskill);
        petLottie = outerView.findViewById(R.id.petlottie);
        ImageView till = outerView.findViewById(R.id.close);
        till.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Close dismisses before notifying, so the listener runs after the dialog has been
                // dismissed.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

        unlock = outerView.findViewById(R.id.img_unlock);
        unlock.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Unlock does not dismiss, so the caller can call unlockSuccess to update the
                // dialog while it stays open.
                if (mListener != null)
                    mListener.onClick(v);
            }
        });

        txtUnlock = outerView.findViewById(R.id.txtunlockhit);
        try {
            // The locked state takes precedence: when mCanunlock is false the locked view shows
            // even if isMyPet is true. For example, with level index 5 the hint is formatted with
            // 5 in its %s slot and the dark icon is shown.
            if (!mCanunlock) {
                unlock.setVisibility(View.GONE);
                txtUnlock.setVisibility(View.VISIBLE);
                txtUnlock.setText(String.format("· 第%s关解锁 ·", mModel.getLevel_index()));
                petImg.setImageBitmap(BitmapFactory.decodeFile(mModel.getIcon_pet_dark()));
                petLottie.setVisibility(View.GONE);
            } else if (isMyPet) {
                unlock.setVisibility(View.GONE);
                txtUnlock.setVisibility(View.VISIBLE);

                txtUnlock.setText(String.format("· 已拥有 ·", mModel.getLevel_index()));

                petImg.setImageBitmap(null);
                petLottie.setVisibility(View.VISIBLE);
                LottieUtils.loadLottieFromStorage(petLottie, mModel.getLottie_path(), true);
            } else {
                unlock.setVisibility(View.VISIBLE);
                txtUnlock.setVisibility(View.GONE);
                petImg.setImageBitmap(BitmapFactory.decodeFile(mModel.getIcon_pet_dark()));
                petLottie.setVisibility(View.GONE);
            }
        }catch (Exception e){}
        // Name and hint are set outside the try, so they are filled even if a branch above throws.
        petName.setText(mModel.getPet_nickname());
        petSkill.setText(mModel.getUnlock_hint());
    }
}
