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
    private boolean mRebinding;
    private int mPendingScrollPosition = NO_POSITION;
    private int mContentHeight;
    private int mFirstVisible = NO_POSITION;
    private int mLastVisible = NO_POSITION;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final State mState = new State();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mRecyclerViews.remove(this);
        for (ViewHolder h : mHolders) h.mPosition = NO_POSITION;
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) adapter.mRecyclerViews.add(this);
        rebind();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        rebind();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    private void rebind() {
        if (mRebinding) return;
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        mRebinding = true;
        try {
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
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (!checkLayoutParams(lp)) holder.itemView.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
                holder.mDecorInsets.setEmpty();
                Rect r = new Rect();
                for (ItemDecoration d : mItemDecorations) {
                    r.setEmpty();
                    d.getItemOffsets(r, holder.itemView, this, mState);
                    holder.mDecorInsets.left += r.left;
                    holder.mDecorInsets.top += r.top;
                    holder.mDecorInsets.right += r.right;
                    holder.mDecorInsets.bottom += r.bottom;
                }
            }
            while (mHolders.size() > count) {
                mHolders.remove(mHolders.size() - 1).mPosition = NO_POSITION;
                removeViewAt(mHolders.size());
            }
        } finally {
            mRebinding = false;
        }
        requestLayout();
        invalidate();
    }

    private int spanCount() {
        return mLayout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) mLayout).getSpanCount()) : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = spanCount();
        boolean unspecified = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
        int width = MeasureSpec.getSize(widthSpec);
        int hPad = getPaddingLeft() + getPaddingRight();
        int columnWidth = Math.max(0, (width - hPad) / spans);
        int total = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder h = mHolders.get(i);
            MarginLayoutParams lp = (MarginLayoutParams) h.itemView.getLayoutParams();
            Rect ins = h.mDecorInsets;
            int hUsed = lp.leftMargin + lp.rightMargin + ins.left + ins.right;
            int vUsed = lp.topMargin + lp.bottomMargin + ins.top + ins.bottom;
            int childWidthSpec = unspecified ? getChildMeasureSpec(widthSpec, hPad + hUsed, lp.width)
                    : spans == 1 ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hPad + hUsed, lp.width)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), hUsed, lp.width);
            h.itemView.measure(childWidthSpec,
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), vUsed, lp.height));
            maxWidth = Math.max(maxWidth, h.itemView.getMeasuredWidth() + hUsed);
            rowHeight = Math.max(rowHeight, h.itemView.getMeasuredHeight() + vUsed);
            if (i % spans == spans - 1 || i == mHolders.size() - 1) {
                total += rowHeight;
                rowHeight = 0;
            }
        }
        mContentHeight = total;
        setMeasuredDimension(unspecified ? maxWidth * spans + hPad : width, resolveSize(total, heightSpec));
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
        if (dy != 0) scrollTo(0, scrollY);
        int first = findVisible(true, false);
        int last = findVisible(false, false);
        if (dy != 0 || first != mFirstVisible || last != mLastVisible) {
            mFirstVisible = first;
            mLastVisible = last;
            for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) listener.onScrolled(this, 0, dy);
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
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        private void changed() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) rv.rebind();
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
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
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
            outRect.set(0, 0, 0, 0);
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
