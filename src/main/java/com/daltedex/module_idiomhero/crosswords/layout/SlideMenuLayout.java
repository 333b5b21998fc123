/*
 * Slides a menu in from the left or right over the activity's content view, with a fading dark
 * mask behind it. create sets the side, the screen width and the Scroller, and setMenuView must
 * then be called to add the mask and this layout to android.R.id.content and park the menu off
 * screen. show and dismiss start Scroller runs that computeScroll plays back frame by frame while
 * the mask fades. mShow holds the logical state, and mIsMoving lets a call go through even in that
 * state while an animation runs.
 */
package com.daltedex.module_idiomhero.crosswords.layout;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.StatusBarUtil;

public class SlideMenuLayout extends RelativeLayout {

    private Context mContext;
    private Scroller mScroller = null;
    private int mMenuWidth = 0;
    private int mScreenWidth = 0;
    /**
     * True from startScroll until computeScroll sees the Scroller finish.
     */
    private boolean mIsMoving = false;
    private boolean mShow = false;
    private View mMenuView;
    private View mMaskView;
    /**
     * In milliseconds, shared by the scroll and the mask fade so both end together.
     */
    private int mDuration = 600;
    private Positon mPositon = Positon.LEFT;
    private Activity mActivity;

    /**
     * Only create builds instances, since it also sets up the Scroller and screen width that show
     * and dismiss depend on.
     */
    private SlideMenuLayout(Activity activity) {
        super(activity, null, 0);
        mContext = activity;
    }

    // 创建滑动菜单
    public static SlideMenuLayout create(Activity activity) {
        return create(activity, Positon.LEFT);
    }

    // 创建滑动菜单
    public static SlideMenuLayout create(Activity activity, Positon positon) {
        SlideMenuLayout menuLayout = new SlideMenuLayout(activity);
        menuLayout.mPositon = positon;

        // 屏幕宽度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        menuLayout.mScreenWidth = dm.widthPixels;

        menuLayout.mScroller = new Scroller(activity);

        return menuLayout;
    }

    // 添加到根页面
    private void attachToContentView(Activity activity, Positon positon) {
        mPositon = positon;

        // content view
        ViewGroup container = activity.findViewById(android.R.id.content);
        // The mask is added before this layout, so it sits beneath the menu and above the page; it
        // starts GONE, and being clickable it keeps taps from reaching the page.
        mMaskView = new View(activity);
        mMaskView.setBackgroundColor(mContext.getResources().getColor(R.color.trans_dark_57));
        container.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMaskView.setVisibility(View.GONE);

        mMaskView.setClickable(true);
        mMaskView.setOnClickListener(new SlideMenuMaskClickListener(this));
    }

    public void setMenuView(Activity activity, View menu) {
        mActivity = activity;
        attachToContentView(activity, mPositon);

        mMenuView = menu;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.addView(mMenuView, lp);
        // Posted so the scroll runs after layout; scrollX of +screenWidth shifts children left, so
        // on a 1080 px screen a LEFT menu starts at x = -1080.
        mMenuView.post(new Runnable() {

            @Override
            public void run() {
                switch (mPositon) {
                    case LEFT:
                        SlideMenuLayout.this.scrollTo(mScreenWidth, 0);
                        break;
                    case RIGHT:
                        SlideMenuLayout.this.scrollTo(-mScreenWidth, 0);
                        break;
                }
            }
        });

        ViewGroup container = activity.findViewById(android.R.id.content);
        container.addView(this);

        // The cast holds because the content container is a FrameLayout, which gives its children
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.getLayoutParams();
        switch (mPositon) {
            case LEFT:
                flp.gravity = Gravity.LEFT;
                flp.leftMargin = 0;
                break;
            case RIGHT:
                flp.gravity = Gravity.RIGHT;
                flp.rightMargin = 0;
                break;
        }

        // A title view or a translucent status bar means content starts under the status bar, so
        // the menu is pushed down by its height.
        TextView title = activity.findViewById(android.R.id.title);
        if (null != title) {
            flp.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        }

        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        if ((params.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
            flp.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        }

        this.setLayoutParams(flp);
    }

    public void show() {
        if(isShow() && !mIsMoving){
            //菜单已经处于显示状态
            return;
        }

        // The width is read here because it is only known after layout.
        mMenuWidth = mMenuView.getWidth();

        switch (mPositon) {
            case LEFT:
                // For LEFT with an 800 px menu, scrollX goes from 800 to 0, bringing the menu in
                // from the left.
                startScroll(mMenuWidth, -mMenuWidth, mDuration);
                break;
            case RIGHT:
                startScroll(-mMenuWidth, mMenuWidth, mDuration);
                break;
        }
        switchMaskView(true);
        mShow = true;
    }

    /**
     * On hide the mask is set GONE only when the fade ends, so the fade stays visible.
     */
    private void switchMaskView(boolean isShow){
        if(isShow){
            mMaskView.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(0,1);
            animation.setDuration(mDuration);
            mMaskView.startAnimation(animation);
        }else{
            Animation animation = new AlphaAnimation(1,0);
            animation.setDuration(mDuration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(null != mMaskView) {
                        mMaskView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mMaskView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if(!isShow() && !mIsMoving){
            //菜单已经处于隐藏状态
            return;
        }

        mMenuWidth = mMenuView.getWidth();

        switch (mPositon) {
            case LEFT:
                // The scroll starts from the current scrollX, so a dismiss midway through showing
                // at 300 scrolls to 1100 for an 800 px menu.
                startScroll(getScrollX(), mMenuWidth, mDuration);
                break;
            case RIGHT:
                startScroll(getScrollX(), -mMenuWidth, mDuration);
                break;
        }
        switchMaskView(false);
        mShow = false;
    }

    public boolean isShow() {
        return mShow;
    }

    @Override
    public void computeScroll() {
        // Called during drawing; while the Scroller runs, each frame scrolls to its current offset
        // and posts another redraw, which repeats until it finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            mIsMoving = true;
        }else{
            mIsMoving = false;
        }
        super.computeScroll();
    }

    public void startScroll(int startX, int distanceX, int duration) {
        mIsMoving = true;
        mScroller.startScroll(startX, 0, distanceX, 0, duration);
        // invalidate triggers the draw that first calls computeScroll.
        invalidate();
    }

    public enum Positon {
        LEFT, RIGHT
    }
}
