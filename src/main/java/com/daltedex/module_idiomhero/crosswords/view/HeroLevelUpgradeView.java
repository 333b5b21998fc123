/*
 * Shows a full-screen hero level-up overlay built from layered Lottie animations, and attaches
 * itself to the activity's content root when played. The constructor inflates the layout and hides
 * the light layer, the hero, the hero container and the bottom area. After a delay, playAnimation
 * loads the hero animation and title and starts the word, shimmer and hero layers. Progress of the
 * word animation drives the reveal: its update listener scales in the hero container and then the
 * bottom area, and its end starts the looping light layer. resetData puts every layer and both
 * reveal flags back to their start state.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.LottieUtils;

public class HeroLevelUpgradeView extends RelativeLayout{

    LottieAnimationView heroBgView;
    LottieAnimationView heroBgView1;
    StrokeGradientColorFontTextView txtLevelTitle;
    ImageButton gotoBtn;
    LottieAnimationView heroView;
    LottieAnimationView heroFgView;
    View heroViewCon;
    View bottomCon;

    /**
     * Used to reach the content root in playAnimation, and to check that the activity is still
     * alive before the delayed start.
     */
    Activity mActivity;

    /**
     * Null attributes and a zero style are passed because this view is built in code. Inflating
     * with this as root attaches the layout's children directly to this view.
     */
    public HeroLevelUpgradeView(Activity activity) {
        super(activity, null, 0);
        final View view = inflate(this.getContext(), R.layout.dialog_herolevelupgrade, this);
        mActivity = activity;
        initViews(view);
    }

    private void initViews(final View view) {
        // A tap anywhere on the overlay goes to this listener, which is given the view itself.
        setOnClickListener(new HeroUpgradeBlockClickListener(this));

        heroBgView = view.findViewById(R.id.herobg);
        heroBgView1 = view.findViewById(R.id.herobg1);
        // The light layer stays hidden until the word animation ends; resetData hides it again.
        heroBgView1.setVisibility(View.INVISIBLE);
        heroView = view.findViewById(R.id.hero);
        heroView.setVisibility(View.INVISIBLE);
        heroFgView = view.findViewById(R.id.heroforground);

        heroViewCon = view.findViewById(R.id.herocon);
        heroViewCon.setVisibility(View.INVISIBLE);

        bottomCon = view.findViewById(R.id.bottomcon);
        bottomCon.setVisibility(View.INVISIBLE);

        txtLevelTitle = view.findViewById(R.id.leveltitle);
        txtLevelTitle.setFontTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffc648"));
        txtLevelTitle.setBorderColor(R.color.idiom_level_name_border);

        gotoBtn = view.findViewById(R.id.gotoAck);

        heroBgView.setImageAssetsFolder("lottie/herolevelupgrade/level_up_words/images");
        heroBgView.setAnimation("lottie/herolevelupgrade/level_up_words/data.json");

        heroBgView1.setImageAssetsFolder("lottie/herolevelupgrade/level_up_light/images");
        heroBgView1.setAnimation("lottie/herolevelupgrade/level_up_light/data.json");

        heroFgView.setImageAssetsFolder("lottie/herolevelupgrade/level_up_shinning/images");
        heroFgView.setAnimation("lottie/herolevelupgrade/level_up_shinning/data.json");

        // The light layer only appears once the single run of the word animation ends, and then
        // loops on its own.
        heroBgView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                heroBgView1.setVisibility(View.VISIBLE);
                heroBgView1.loop(true);
                heroBgView1.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The reveals are driven by progress, not timers. The first update past 0.6 shows and
        // scales the hero container, and the first past 0.75 does the same for the bottom area.
        // The flags limit each reveal to once per run.
        heroBgView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double p = ((float) animation.getAnimatedValue()) ;
                if (p > 0.6 && ! isHeroShow) {
                    isHeroShow = true;
                    heroViewCon.setVisibility(View.VISIBLE);
                    AnimationUtil.startScaleForHero(heroViewCon);
                }

                if (p > 0.75 && ! isBottomShow) {
                    isBottomShow = true;
                    bottomCon.setVisibility(View.VISIBLE);
                    AnimationUtil.startScaleForHero(bottomCon);
                }
            }
        });

        gotoBtn.setOnClickListener(new HeroUpgradeGoClickListener(this));
    }

    /**
     * Both flags stay true after a reveal until resetData clears them.
     */
    boolean isHeroShow = false;
    boolean isBottomShow = false;

    public void playAnimation() {
        // Removing the view first keeps addView from failing when the overlay already has a
        // parent. It also puts the overlay on top of the other content.
        ViewGroup rootView = mActivity.findViewById(android.R.id.content);
        rootView.removeView(HeroLevelUpgradeView.this);
        rootView.addView(HeroLevelUpgradeView.this);

        // The start is delayed by 500 ms. The activity may finish in that time, so it is checked
        // before any view is touched.
        HeroLevelUpgradeView.this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ContextUtil.activityIsAlive(mActivity)){
                    return;
                }
                String lottiePath = TitleManager.getInstance().getHeroImagePath();
                TLog.i("zccokie", String.format("load lottie path: %s", lottiePath));
                // With no stored path, the bundled level-one hero is loaded and looped. Otherwise
                // LottieUtils loads the animation from storage.
                if (TextUtils.isEmpty(lottiePath)) {
                    heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
                    heroView.setAnimation("lottie/hero/herolevel1/data.json");
                    heroView.setVisibility(View.VISIBLE);
                    heroView.loop(true);
                    heroView.playAnimation();
                }else{
                    heroView.setVisibility(View.VISIBLE);
                    LottieUtils.loadLottieFromStorage(heroView, lottiePath, true);
                }
                String currentTitle = TitleManager.getInstance().getCurrentTitle();
                txtLevelTitle.setText(currentTitle);
                // The word animation plays once so that its end listener can fire. The shimmer
                // layer loops until it is cancelled.
                heroBgView.loop(false);
                heroBgView.playAnimation();

                heroFgView.loop(true);
                heroFgView.playAnimation();
                SoundManager.getSoundManager().playUpgrade();
            }
        }, 500);

    }

    /**
     * Cancels each animation at progress zero and re-hides the layers that start hidden. It also
     * clears both flags, so the next play reveals the hero and the bottom area again.
     */
    final void resetData() {
        heroBgView.setProgress(0f);
        heroBgView.cancelAnimation();

        heroBgView1.setProgress(0f);
        heroBgView1.cancelAnimation();
        heroBgView1.setVisibility(View.INVISIBLE);

        heroView.setProgress(0f);
        heroView.cancelAnimation();
        heroView.setVisibility(View.INVISIBLE);

        heroFgView.setProgress(0f);
        heroFgView.cancelAnimation();

        heroViewCon.setVisibility(View.INVISIBLE);
        bottomCon.setVisibility(View.INVISIBLE);

        isHeroShow = false;
        isBottomShow = false;

    }
}
