/*
 * Shows quiz progress as a bar, a "current/total" label and a hint view shifted along the bar.
 * Each constructor inflates the layout into this frame and looks up the three child views. bind
 * must run with a non-zero total before any updateProgress, because every update divides by
 * mTotalCount.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.daltedex.module_idiomhero.R;

public class HProgressView extends FrameLayout {

    private int mTotalCount;
    private ProgressBar mProgressBar;
    private StrokeGradientColorFontTextView mTxtProgress;
    private float mOriginX;
    private View rlWordView;

    public HProgressView(Context context) {
        super(context);
        initView();

    }

    public HProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_horizontal_progress ,this);
        mProgressBar = findViewById(R.id.view_progress_bar);
        mTxtProgress = findViewById(R.id.txt_progress);
        rlWordView = findViewById(R.id.rl_hint);
    }

    /**
     * Resets the bar, the label and the hint offset to zero progress.
     */
    public void bind(int totalCount) {
        mTotalCount = totalCount;
        mOriginX = rlWordView.getX();
        updateProgress(0);
    }


    public void updateProgress(int currentProgress) {
        if (Build.VERSION.SDK_INT >= 24){
            // Percent by integer division: 3 of 8 gives 300 / 8 = 37. A zero total throws
            // ArithmeticException.
            mProgressBar.setProgress(currentProgress*100/mTotalCount,true);
        }else {
            mProgressBar.setProgress(currentProgress*100/mTotalCount);
        }

        // For 3 of 8 the label reads " 3/8题 ".
        mTxtProgress.setText(String.format(" %s题 ", currentProgress + "/" + mTotalCount));
        if(currentProgress >0) {
            // move the hint view along with the progress bar
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationX", mProgressBar.getWidth()*currentProgress/mTotalCount, mProgressBar.getWidth()*currentProgress/mTotalCount );
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rlWordView, pvhY);
            animator.setDuration(300);
            animator.start();
        }else if(currentProgress == 0){
            rlWordView.setTranslationX(0);
        }
    }
}
