// Stand-in for androidx.recyclerview:recyclerview: a vertical list layout for RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return mRecyclerView.findVisible(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return mRecyclerView.findVisible(false, true);
    }
}
