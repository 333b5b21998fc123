/*
 * Shows the screen before a contest: the game count, a looping animation and a start button.
 * onCreateView restores the count from the Bundle, takes the listener from the activity when the
 * field is empty, and records a show stat. A tap goes from onClick through the closure to
 * onClick_aroundBody0. That calls ICompeteStartListener.onGameStart and records a click stat.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteStartListener;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;
import com.daltedex.module_idiomhero.utils.LottieAnimUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 绝技对战
 */

public class CompetePrepareFragment extends IdiomheroBaseFragment implements View.OnClickListener {

    /**
     * Set once in the static initializer for building onClick join points.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private View mRootView;
    private LottieAnimationView mLottieAnimationView;
    private StrokeTextView mGameCountView;
    /**
     * Seeded by newInstance and re-read from the "game_count" argument in onCreateView.
     */
    private int mGameCount;
    private ICompeteStartListener mCompeteStartListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CompetePrepareFragment.java", CompetePrepareFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.CompetePrepareFragment",
                "android.view.View", "v", "", "void"), 61);
    }

    /**
     * The count is kept in the Bundle; the listener lives only in a field, so a system-recreated
     * instance takes it from its activity when that implements it.
     */
    public static CompetePrepareFragment newInstance(int gameCount, ICompeteStartListener listener) {
        Bundle args = new Bundle();
        args.putInt("game_count", gameCount);
        CompetePrepareFragment fragment = new CompetePrepareFragment();
        fragment.mCompeteStartListener = listener;
        fragment.mGameCount = gameCount;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_compete_prepare, container, false);
        mRootView.findViewById(R.id.btn_start).setOnClickListener(this);
        mLottieAnimationView = mRootView.findViewById(R.id.compete_lottie);
        mGameCountView = mRootView.findViewById(R.id.txt_game_count);
        if (getArguments() != null) {
            // The field value is the default, so it is kept when the key is absent.
            mGameCount = getArguments().getInt("game_count", mGameCount);
        }
        // Only fills an empty field, so a listener passed to newInstance takes priority over the
        // activity.
        if (mCompeteStartListener == null && getActivity() instanceof ICompeteStartListener) {
            mCompeteStartListener = (ICompeteStartListener) getActivity();
        }
        mGameCountView.setText(mGameCount + "");

        loadAnim();

        // Recorded on every view creation, so a recreated view counts again.
        StatRecorder.record("path_idiomsword_wulin", "key_wulin_rewrd_prepare_show", "1");

        return mRootView;
    }

    private void loadAnim(){
        // Fixed at level 17, the same level that CompeteGameFragment.loadAnim shows for the first
        // round.
        LottieAnimUtils.startLottieAnimFromAsset(mLottieAnimationView, "hero_wulin/herolevel17", true);
    }

    static final void onClick_aroundBody0(CompetePrepareFragment fragment, View view, JoinPoint joinPoint) {
        // Without a listener the tap does nothing and no click stat is recorded; the stat is
        // written after onGameStart returns.
        if(view.getId() == R.id.btn_start && fragment.mCompeteStartListener != null){
            fragment.mCompeteStartListener.onGameStart();
            StatRecorder.record("path_idiomsword_wulin", "key_wulin_rewrd_prepare_click", "1");
        }
    }

    /**
     * Routes the click through the auto-track aspect, which runs onClick_aroundBody0.
     */
    @Override
    public void onClick(View view){
        // The args order fragment, view, join point matches the state indexes that the closure
        // reads.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        tracer.a(new CompetePrepareFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
