// Stand-in for androidx.recyclerview:recyclerview: a scrollable list/grid view that creates and binds one ViewHolder per adapter item and rebinds all items on every adapter change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mHasFixedSize;
    private int mPendingScrollPosition = NO_POSITION;
    private int mContentHeight;
    private int mFirstVisible = NO_POSITION;
    private int mLastVisible = NO_POSITION;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private ItemDecoration mItemDecoration;
    private OnScrollListener mScrollListener;
    private final State mState = new State();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, which accepts null to detach the adapter, a null adapter throws a
     * NullPointerException here when its back reference is set.
     */
    public void setAdapter(Adapter adapter) {
        for (ViewHolder h : mHolders) h.mPosition = NO_POSITION;
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        rebind();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Stored only; measuring and layout never read it, whereas the library uses it to avoid a full
     * relayout of the view when adapter contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    /**
     * Replaces any decoration added before, unlike the library, which keeps a list and applies all
     * of them; only the last one here sets item offsets.
     */
    public void addItemDecoration(ItemDecoration decor) {
        mItemDecoration = decor;
        rebind();
    }

    /**
     * Replaces any earlier listener, unlike the library, which keeps every added listener;
     * onScrollStateChanged is never called here.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    /**
     * Jumps straight to the item like scrollToPosition, with no animation, unlike the library's
     * animated scroll.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    private void rebind() {
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder == null || holder.mItemViewType != type) {
                ViewHolder created = mAdapter.onCreateViewHolder(this, type);
                created.mItemViewType = type;
                if (holder != null) {
                    holder.mPosition = NO_POSITION;
                    removeViewAt(i);
                    mHolders.set(i, created);
                } else {
                    mHolders.add(created);
                }
                addView(created.itemView, i);
                holder = created;
            }
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
            holder.mDecorInsets.setEmpty();
            if (mItemDecoration != null) mItemDecoration.getItemOffsets(holder.mDecorInsets, holder.itemView, this, mState);
        }
        while (mHolders.size() > count) {
            mHolders.remove(mHolders.size() - 1).mPosition = NO_POSITION;
            removeViewAt(mHolders.size());
        }
        requestLayout();
    }

    private int spanCount() {
        return mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).getSpanCount() : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = spanCount();
        int width = MeasureSpec.getSize(widthSpec);
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / spans);
        int total = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder h = mHolders.get(i);
            MarginLayoutParams lp = (MarginLayoutParams) h.itemView.getLayoutParams();
            Rect ins = h.mDecorInsets;
            int hUsed = lp.leftMargin + lp.rightMargin + ins.left + ins.right;
            int vUsed = lp.topMargin + lp.bottomMargin + ins.top + ins.bottom;
            h.itemView.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), hUsed, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), vUsed, lp.height));
            rowHeight = Math.max(rowHeight, h.itemView.getMeasuredHeight() + vUsed);
            if (i % spans == spans - 1 || i == mHolders.size() - 1) {
                total += rowHeight;
                rowHeight = 0;
            }
        }
        mContentHeight = total;
        setMeasuredDimension(width, resolveSize(total, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / spans;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder h = mHolders.get(i);
            View c = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            Rect ins = h.mDecorInsets;
            int x = getPaddingLeft() + (i % spans) * columnWidth + lp.leftMargin + ins.left;
            int top = y + lp.topMargin + ins.top;
            c.layout(x, top, x + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + ins.top + ins.bottom);
            if (i % spans == spans - 1 || i == mHolders.size() - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        int scrollY = getScrollY();
        if (mPendingScrollPosition >= 0 && mPendingScrollPosition < mHolders.size()) {
            View c = mHolders.get(mPendingScrollPosition).itemView;
            if (c.getTop() < scrollY + getPaddingTop()) scrollY = c.getTop() - getPaddingTop();
            else if (c.getBottom() > scrollY + getHeight() - getPaddingBottom()) scrollY = c.getBottom() - getHeight() + getPaddingBottom();
        }
        mPendingScrollPosition = NO_POSITION;
        scrollY = Math.max(0, Math.min(scrollY, mContentHeight - getHeight()));
        int dy = scrollY - getScrollY();
        scrollTo(0, scrollY);
        int first = findVisible(true, false);
        int last = findVisible(false, false);
        if (dy != 0 || first != mFirstVisible || last != mLastVisible) {
            mFirstVisible = first;
            mLastVisible = last;
            if (mScrollListener != null) mScrollListener.onScrolled(this, 0, dy);
        }
    }

    int findVisible(boolean first, boolean completely) {
        int top = getScrollY() + getPaddingTop();
        int bottom = getScrollY() + getHeight() - getPaddingBottom();
        for (int k = 0; k < mHolders.size(); k++) {
            int i = first ? k : mHolders.size() - 1 - k;
            View c = mHolders.get(i).itemView;
            boolean visible = completely ? c.getTop() >= top && c.getBottom() <= bottom
                    : c.getBottom() > top && c.getTop() < bottom;
            if (visible) return i;
        }
        return NO_POSITION;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Every notify method lands here, ignoring its positions and rebinding all items, unlike
         * the library, which updates only the named items and animates the change.
         */
        private void changed() {
            if (mRecyclerView != null) mRecyclerView.rebind();
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            changed();
        }

        public final void notifyItemInserted(int position) {
            changed();
        }

        public final void notifyItemRemoved(int position) {
            changed();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        final Rect mDecorInsets = new Rect();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
