/*
 * A HorizontalScrollView whose touch events never reach the parent class, so any scrolling is left
 * to code.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PetsScrollView extends HorizontalScrollView {
    public PetsScrollView(Context context) {
        super(context);
    }

    public PetsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PetsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Because super.onTouchEvent is never called, drags and flings get no handling here, while
     * scrolling from code still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch so the user cannot scroll this view by hand
        return true;
    }
}
