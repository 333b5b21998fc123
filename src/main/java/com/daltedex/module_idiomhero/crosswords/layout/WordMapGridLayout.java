/*
 * A support GridLayout that always measures square, with each side equal to the width its parent
 * allows.
 */
package com.daltedex.module_idiomhero.crosswords.layout;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

public class WordMapGridLayout extends GridLayout {

    public WordMapGridLayout(Context context) {
        super(context);
    }

    public WordMapGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordMapGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 得到父容器给予的宽高，设置宽高为宽的值
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // 获取实际的宽度，为计算出的宽度，强行令measure spec的mode为MeasureSpec.EXACTLY，为的是在MATCH_PARENT、WRAP_CONTENT的情况下，也取了实际的宽度
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Passing the width spec as the height as well makes the grid lay out in a square, so with
        // 900 px of width the children get a 900×900 area whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
