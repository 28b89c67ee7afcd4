// Stand-in for androidx.fragment:fragment: keeps the fragments added to containers and moves them to its host's state.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    int mCurState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mHost : mHost;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        }
        return null;
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old.mContainerId == containerId && old != fragment) {
                mAdded.remove(old);
                moveToState(old, Fragment.INITIALIZING);
            }
        }
        fragment.mContainerId = containerId;
        if (!mAdded.contains(fragment)) mAdded.add(fragment);
        moveToState(fragment, mCurState);
    }

    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (mAdded.contains(f)) moveToState(f, state);
        }
    }

    /**
     * Moves fragments only through creation and view creation and back, while AndroidX also drives
     * start, resume and their reverse.
     */
    private void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            if (f.mState == Fragment.INITIALIZING) {
                f.performCreate(this);
            } else {
                f.performCreateView(mParent == null ? host().findViewById(f.mContainerId) : mParent.mView.findViewById(f.mContainerId));
            }
        }
        while (f.mState > target) {
            if (f.mState == Fragment.VIEW_CREATED) {
                f.performDestroyView();
            } else {
                f.performDestroy();
            }
        }
    }
}
