// Stand-in for androidx.fragment:fragment: records a replace operation and runs it on commit.
package androidx.fragment.app;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private int mContainerViewId;
    private Fragment mFragment;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mContainerViewId = containerViewId;
        mFragment = fragment;
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment);
    }

    /**
     * Runs at once; the library schedules a commit for later on the main thread.
     */
    public int commit() {
        mManager.replace(mContainerViewId, mFragment);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
