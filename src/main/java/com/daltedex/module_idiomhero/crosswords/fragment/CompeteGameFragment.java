/*
 * Runs one round of an idiom contest: four WordBlockView boxes show a four-character idiom with
 * one box blank at the CompeteBean position, and two option words are offered left and right.
 * newInstance puts the bean and listener in fields, and onCreateView binds the views and calls
 * updateGamePanel to fill the boxes and start a level animation. A tap goes from onClick through
 * the closure to onClick_aroundBody0, which locks the round, writes the chosen word into the gap,
 * and plays correct or error effects. After ANIMATION_WAIT_TIME it reports the result to
 * ICompeteRunningListener. The owner then calls setCompeteBean for the next round, or
 * resetGameStatus or resetGameUi.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteRunningListener;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.crosswords.view.GradientColorFontTextView;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.LottieAnimUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * GamePanel
 */

public class CompeteGameFragment extends IdiomheroBaseFragment implements View.OnClickListener {

    /**
     * Delay passed to UiThreadExecutor.execute before doNextStep reports a round, so the result
     * animations can play first.
     */
    public static final int ANIMATION_WAIT_TIME = 1000;
    /**
     * Set once by the static initializer, before any onClick can build a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private LottieAnimationView mLottieAnimationView;
    private WordBlockView mBoxA;
    private WordBlockView mBoxB;
    private WordBlockView mBoxC;
    private WordBlockView mBoxD;
    private GradientColorFontTextView mLeftWord;
    private GradientColorFontTextView mRightWord;
    /**
     * True once an answer has been tapped in the current round; onClick_aroundBody0 ignores taps
     * while it is set.
     */
    private boolean isGameRunning;
    private CompeteBean mCompeteBean;
    private ICompeteRunningListener mCompeteRunningListener;
    private View mRootView;
    private LottieAnimationView mSelfLottieView;
    private LottieAnimationView mComponentLottieView;
    /**
     * Starts at 0 and is raised by one in each setCompeteBean call; loadAnim turns it into the
     * animation level.
     */
    private int mCurrentIndex;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CompeteGameFragment.java", CompeteGameFragment.class);
        // Describes execution of the public onClick(View v) method, which onClick uses to build
        // each join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFragment",
                "android.view.View", "v", "", "void"), 145);
    }

    public CompeteGameFragment() {

    }

    /**
     * The bean and listener go only into fields and the Bundle stays empty, so a system-recreated
     * instance has neither; updateGamePanel then returns early and doNextStep drops results.
     */
    public static CompeteGameFragment newInstance(CompeteBean bean, ICompeteRunningListener listener) {
        Bundle args = new Bundle();
        CompeteGameFragment fragment = new CompeteGameFragment();
        fragment.mCompeteRunningListener = listener;
        fragment.mCompeteBean = bean;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_compete_running, container, false);
        mBoxA = mRootView.findViewById(R.id.box_a);
        mBoxB = mRootView.findViewById(R.id.box_b);
        mBoxC = mRootView.findViewById(R.id.box_c);
        mBoxD = mRootView.findViewById(R.id.box_d);
        mLeftWord = mRootView.findViewById(R.id.txt_left);
        mRightWord = mRootView.findViewById(R.id.txt_right);
        mLottieAnimationView = mRootView.findViewById(R.id.compete_lottie);
        mComponentLottieView = mRootView.findViewById(R.id.component_lottie);
        mSelfLottieView = mRootView.findViewById(R.id.self_lottie);
        mRootView.findViewById(R.id.rl_left_word).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_right_word).setOnClickListener(this);
        // Runs last because it writes into the boxes and option texts found above.
        updateGamePanel();

        return mRootView;
    }

    /**
     * The index is raised before the redraw so that loadAnim picks the next level. The views must
     * already be bound by onCreateView, because updateGamePanel writes into them once the activity
     * is alive.
     */
    public void setCompeteBean(CompeteBean bean){
        mCompeteBean = bean;
        mCurrentIndex++;
        updateGamePanel();
    }

    /**
     * Levels count down from 17 and wrap. Index 0 gives savedLevel 1, so level 17; index 16 gives
     * level 1; index 17 gives savedLevel 18, 18 % 17 = 1, so level 17 again. Index 33 gives 34 %
     * 17 = 0, so level 18, which the range check turns into 1.
     */
    private void loadAnim(){
        int savedLevel = mCurrentIndex + 1;
        if(savedLevel > 17){
            savedLevel = savedLevel % 17;
        }
        int level= 17 - savedLevel + 1;
        if(level < 1 || level > 17){
            level = 1;
        }
        LottieAnimUtils.startLottieAnimFromAsset(mLottieAnimationView, "hero_wulin/herolevel" + level, true);
    }

    private void updateGamePanel() {
        // Cleared before the early return, so a new round accepts taps even when nothing can be
        // drawn.
        isGameRunning = false;
        if (mCompeteBean == null || !ContextUtil.activityIsAlive(getActivity())) {
            return;
        }
        // Position 1 to 4 blanks box A to D. Positions 1 to 3 read character index 3, so the words
        // need at least four characters; position 4 needs three. Any other position leaves all
        // boxes as they were.
        if (mCompeteBean.getPosition() == 1) {
            mBoxA.renderCompeteBlock("");
            mBoxB.renderCompeteBlock(mCompeteBean.getWords().charAt(1) + "");
            mBoxC.renderCompeteBlock(mCompeteBean.getWords().charAt(2) + "");
            mBoxD.renderCompeteBlock(mCompeteBean.getWords().charAt(3) + "");
        } else if (mCompeteBean.getPosition() == 2) {
            mBoxA.renderCompeteBlock(mCompeteBean.getWords().charAt(0) + "");
            mBoxB.renderCompeteBlock("");
            mBoxC.renderCompeteBlock(mCompeteBean.getWords().charAt(2) + "");
            mBoxD.renderCompeteBlock(mCompeteBean.getWords().charAt(3) + "");
        } else if (mCompeteBean.getPosition() == 3) {
            mBoxA.renderCompeteBlock(mCompeteBean.getWords().charAt(0) + "");
            mBoxB.renderCompeteBlock(mCompeteBean.getWords().charAt(1) + "");
            mBoxC.renderCompeteBlock("");
            mBoxD.renderCompeteBlock(mCompeteBean.getWords().charAt(3) + "");
        } else if (mCompeteBean.getPosition() == 4) {
            mBoxA.renderCompeteBlock(mCompeteBean.getWords().charAt(0) + "");
            mBoxB.renderCompeteBlock(mCompeteBean.getWords().charAt(1) + "");
            mBoxC.renderCompeteBlock(mCompeteBean.getWords().charAt(2) + "");
            mBoxD.renderCompeteBlock("");
        }
        mRightWord.setText(mCompeteBean.getRightWord());
        // Both options get the same start-to-end gradient from the two colour resources.
        mRightWord.setFontTextColor(getResources().getColor(R.color.idiom_compete_option_word_start), getResources().getColor(R.color.idiom_compete_option_word_end));
        mLeftWord.setText(mCompeteBean.getLeftWord());
        mLeftWord.setFontTextColor(getResources().getColor(R.color.idiom_compete_option_word_start), getResources().getColor(R.color.idiom_compete_option_word_end));
        loadAnim();
    }

    /**
     * isGameRunning lets only the first answer of a round through; later taps are ignored until
     * resetGameStatus or updateGamePanel clears it. Taps are ignored while mCompeteBean is null,
     * as after the system recreates the fragment.
     */
    static final void onClick_aroundBody0(CompeteGameFragment fragment, View v, JoinPoint joinPoint) {
        if (fragment.isGameRunning || fragment.mCompeteBean == null) {
            return;
        }
        // Ids other than the two option containers fall through and leave the round unlocked.
        int viewId = v.getId();
        if (viewId == R.id.rl_left_word) {
            fragment.isGameRunning = true;
            if (fragment.mCompeteBean.isLeftCorrect()) {
                fragment.showCorrectDialog(fragment.mCompeteBean.getLeftWord());
            } else {
                fragment.showErrorDialog(fragment.mCompeteBean.getLeftWord());
            }
        } else if (viewId == R.id.rl_right_word) {
            if (fragment.mCompeteBean.isRightCorrect()) {
                fragment.showCorrectDialog(fragment.mCompeteBean.getRightWord());
            } else {
                fragment.showErrorDialog(fragment.mCompeteBean.getRightWord());
            }
            fragment.isGameRunning = true;
        }
    }

    /**
     * Routes the click through the auto-track aspect, which runs onClick_aroundBody0.
     */
    @Override
    public void onClick(View v) {
        // The fragment is passed as both this and target and v as the argument. The args order
        // fragment, view, join point must match the state indexes that the closure reads.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new CompeteGameFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Updates the views first, then plays the correct sound.
     */
    private void showCorrectDialog(String clickWord) {
        showCorrectWordView(clickWord);
        SoundManager.getSoundManager().playCompeteCorrect();
    }

    private void showErrorDialog(String clickWord) {
        showErrorWordView(clickWord);
        SoundManager.getSoundManager().playError();
    }

    /**
     * The boxes are scaled with indexes 0 to 3. The kill animation plays on mComponentLottieView,
     * the level animation pulses, and after ANIMATION_WAIT_TIME the round is reported as correct.
     */
    private void showCorrectWordView(String bean) {
        showResultTextColor(bean);
        mBoxA.scaleCompeteConfirmAnim(0);
        mBoxB.scaleCompeteConfirmAnim(1);
        mBoxC.scaleCompeteConfirmAnim(2);
        mBoxD.scaleCompeteConfirmAnim(3);
        playKillAnimation(mComponentLottieView);
        playCompeteAnimation(mLottieAnimationView);
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doNextStep(true);
            }
        }, ANIMATION_WAIT_TIME);
    }

    /**
     * Each box is marked as an error and shaken, the kill animation plays on mSelfLottieView, and
     * the round is reported as wrong after the same wait as a correct answer.
     */
    private void showErrorWordView(String bean) {
        showResultTextColor(bean);
        mBoxA.setError();
        mBoxB.setError();
        mBoxC.setError();
        mBoxD.setError();
        mBoxA.shakeErrorAnim();
        mBoxB.shakeErrorAnim();
        mBoxC.shakeErrorAnim();
        mBoxD.shakeErrorAnim();
        playKillAnimation(mSelfLottieView);
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doNextStep(false);
            }
        }, ANIMATION_WAIT_TIME);
    }

    /**
     * Writes the tapped word into the box left blank for the bean's position; a position outside 1
     * to 4 changes nothing. mCompeteBean is non-null here because onClick_aroundBody0 checks it
     * before calling.
     */
    private void showResultTextColor(String bean){
        if (mCompeteBean.getPosition() == 1) {
            mBoxA.renderCompeteBlock(bean);
        } else if (mCompeteBean.getPosition() == 2) {
            mBoxB.renderCompeteBlock(bean);
        } else if (mCompeteBean.getPosition() == 3) {
            mBoxC.renderCompeteBlock(bean);
        } else if (mCompeteBean.getPosition() == 4) {
            mBoxD.renderCompeteBlock(bean);
        }
    }

    /**
     * With no listener, as after recreation, the result is dropped and no next round is requested.
     */
    private void doNextStep(boolean isCorrect) {
        if (mCompeteRunningListener != null) {
            mCompeteRunningListener.onCompeteOneStep(isCorrect);
        }
    }

    /**
     * 正确动画
     *
     * @param view
     */
    private void playCompeteAnimation(final View view) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // Alpha animates the passed view, but scale always animates mLottieAnimationView; the only
        // caller passes that same view, so all three run on it.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f, 1f);
        // Scale keyframes go 1.2, 1.05, 1.2 and end at 1, so the view returns to normal size after
        // the 150 duration.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mLottieAnimationView, View.SCALE_X, 1.2f, 1.05f, 1.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mLottieAnimationView, View.SCALE_Y, 1.2f, 1.05f, 1.2f, 1f);
        animatorSet.setDuration(150);
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        // The set starts after a delay of 100, once the other correct-answer effects have begun.
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 100);
    }

    private void playKillAnimation(LottieAnimationView view){
        // Made visible and brought to the front so it draws above its siblings, then loaded with
        // the shared compete images folder and JSON before playing.
        view.setVisibility(View.VISIBLE);
        view.setImageAssetsFolder("lottie/compete_json/images");
        view.setAnimation("lottie/compete_json/data.json");
        view.bringToFront();
        view.playAnimation();
    }

    /**
     * Reopens taps for the current round without redrawing it.
     */
    public void resetGameStatus() {
        isGameRunning = false;
    }

    /**
     * Redraws the same bean and clears the tap lock; mCurrentIndex is unchanged, so the level
     * animation repeats.
     */
    public void resetGameUi() {
        updateGamePanel();
    }
}
