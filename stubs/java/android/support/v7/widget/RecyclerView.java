// Stand-in for recyclerview-v7's RecyclerView (shrunk nested names a, w, m_2): a plain, non-recycling list and grid.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and binds the adapter's items in order, a batch at a time as the user scrolls near the
 * end, and never recycles them. The items sit in a ScrollView (a HorizontalScrollView for a
 * horizontal layout manager), one per line or span-count per row.
 */
public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int BATCH_ROWS = 20;
    private static final long IDLE_DELAY_MS = 100L;

    private a adapter;
    private LayoutManager layoutManager;
    private final List<m_2> scrollListeners = new ArrayList<>();
    private final List<w> holders = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout content;
    private LinearLayout currentRow;
    private boolean vertical;
    private int spanCount;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean touching;
    private int pendingScrollPosition = NO_POSITION;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };
    private final Runnable fillCheck = new Runnable() {
        @Override
        public void run() {
            fillViewport();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(a adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        rebuild();
    }

    public void addOnScrollListener(m_2 listener) {
        scrollListeners.add(listener);
    }

    /** Brings the item at position to the start of the view at the next layout; out of range is ignored. */
    public void scrollToPosition(int position) {
        if (adapter == null || scroller == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        addItemsUpTo(position + 1 + BATCH_ROWS * spanCount);
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleIdleCheck();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingScrollPosition != NO_POSITION && pendingScrollPosition < holders.size()) {
            int offset = offsetInContent(holders.get(pendingScrollPosition).itemView);
            scroller.scrollTo(vertical ? 0 : offset, vertical ? offset : 0);
        }
        pendingScrollPosition = NO_POSITION;
        post(fillCheck);
    }

    /** Position of the first item wholly inside the view, or NO_POSITION. */
    int findFirstCompletelyVisibleItemPosition() {
        if (scroller == null) {
            return NO_POSITION;
        }
        int start = vertical ? scroller.getScrollY() : scroller.getScrollX();
        int end = start + (vertical ? scroller.getHeight() : scroller.getWidth());
        for (int i = 0; i < holders.size(); i++) {
            View item = holders.get(i).itemView;
            int itemStart = offsetInContent(item);
            int itemEnd = itemStart + (vertical ? item.getHeight() : item.getWidth());
            if (itemStart >= start && itemEnd <= end) {
                return i;
            }
        }
        return NO_POSITION;
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        scroller = null;
        content = null;
        currentRow = null;
        pendingScrollPosition = NO_POSITION;
        if (adapter == null || layoutManager == null) {
            return;
        }
        Context context = getContext();
        vertical = layoutManager.getOrientation() == VERTICAL;
        spanCount = Math.max(1, layoutManager.getSpanCount());
        if (vertical) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.setFillViewport(true);
            scroller = scrollView;
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setFillViewport(true);
            scroller = scrollView;
        }
        content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (layoutManager.getStackFromEnd()) {
            content.setGravity(vertical ? Gravity.BOTTOM : Gravity.END);
        }
        scroller.addView(content, vertical
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroller.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onScrollerScrolled();
            }
        });
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (layoutManager.getStackFromEnd()) {
            // Laid out from the end: all items, shown scrolled to the last one.
            addItemsUpTo(adapter.getItemCount());
            pendingScrollPosition = holders.size() - 1;
        } else {
            addItemsUpTo(BATCH_ROWS * spanCount);
        }
    }

    void itemChanged(int position) {
        if (position >= 0 && position < holders.size()) {
            bind(holders.get(position), position);
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(w holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    private void addItemsUpTo(int count) {
        count = Math.min(count, adapter.getItemCount());
        Context context = getContext();
        for (int i = holders.size(); i < count; i++) {
            w holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            bind(holder, i);
            View item = holder.itemView;
            if (spanCount == 1) {
                content.addView(item, item.getLayoutParams() != null ? item.getLayoutParams()
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                continue;
            }
            if (i % spanCount == 0) {
                currentRow = new LinearLayout(context);
                currentRow.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                currentRow.setWeightSum(spanCount);
                content.addView(currentRow, vertical
                        ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            FrameLayout cell = new FrameLayout(context);
            cell.addView(item, item.getLayoutParams() != null ? item.getLayoutParams() : vertical
                    ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentRow.addView(cell, vertical
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    /** Adds another batch while less than a view's length of items is left past the visible end. */
    private void fillViewport() {
        if (scroller == null || holders.size() >= adapter.getItemCount()) {
            return;
        }
        int extent = vertical ? scroller.getHeight() : scroller.getWidth();
        int left = (vertical ? content.getHeight() - scroller.getScrollY() : content.getWidth() - scroller.getScrollX()) - extent;
        if (left < extent) {
            addItemsUpTo(holders.size() + BATCH_ROWS * spanCount);
        }
    }

    private void onScrollerScrolled() {
        if (touching) {
            setScrollState(SCROLL_STATE_DRAGGING);
        } else if (scrollState != SCROLL_STATE_IDLE) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        if (scrollState != SCROLL_STATE_IDLE) {
            scheduleIdleCheck();
        }
        removeCallbacks(fillCheck);
        post(fillCheck);
    }

    private void scheduleIdleCheck() {
        removeCallbacks(idleCheck);
        if (scrollState != SCROLL_STATE_IDLE) {
            postDelayed(idleCheck, IDLE_DELAY_MS);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (m_2 listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private int offsetInContent(View view) {
        int offset = 0;
        for (View v = view; v != content; v = (View) v.getParent()) {
            offset += vertical ? v.getTop() : v.getLeft();
        }
        return offset;
    }

    /** Adapter */
    public abstract static class a<VH extends w> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.itemChanged(position);
            }
        }
    }

    /** ViewHolder */
    public abstract static class w {
        public final View itemView;
        int position = NO_POSITION;

        public w(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** OnScrollListener */
    public abstract static class m_2 {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    /** The layout manager base: says how the items are placed (named freely; the code never names it). */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract int getOrientation();

        abstract int getSpanCount();

        abstract boolean getStackFromEnd();

        void relayout() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }
}
