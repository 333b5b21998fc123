// Stand-in for recyclerview-v7's LinearLayoutManager (served artifact lacks the shrunk RecyclerView names).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation = VERTICAL;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        relayout();
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        relayout();
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    int getOrientation() {
        return orientation;
    }

    @Override
    int getSpanCount() {
        return 1;
    }

    @Override
    boolean getStackFromEnd() {
        return stackFromEnd;
    }
}
