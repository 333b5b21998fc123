/*
 * A ConstraintLayout that becomes a square whose side is the width it is given.
 */
package com.daltedex.module_idiomhero.crosswords.layout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class SquareRlLayout extends ConstraintLayout {

    public SquareRlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRlLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 得到父容器给予的宽高，设置宽高为宽的值
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // 获取实际的宽度，为计算出的宽度
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Using the width spec for the height too makes the size width×width in EXACTLY mode, so a
        // 720 px wide slot measures 720×720 whatever height spec came in.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
