// Stand-in for gridlayout-v7's GridLayout (shrunk LayoutParams name f), over the framework GridLayout.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof f) {
            f lp = (f) params;
            lp.rowSpec = lp.a;
            lp.columnSpec = lp.b;
        }
        super.addView(child, index, params);
    }

    /** LayoutParams: a is the row spec, b the column spec. */
    public static class f extends android.widget.GridLayout.LayoutParams {
        public Spec a = rowSpec;
        public Spec b = columnSpec;

        public f() {
            super();
        }
    }
}
