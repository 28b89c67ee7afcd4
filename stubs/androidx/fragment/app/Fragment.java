// Stand-in for androidx.fragment:fragment: a fragment driven by its FragmentManager (create, view into its container, start, resume and back), with results routed to it.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Map;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    int mContainerId;
    String mTag;
    View mView;
    ViewGroup mContainer;
    FragmentActivity mHost;
    private FragmentManager mChildFragmentManager;
    private Bundle mArguments;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity getLifecycleActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final String getString(int resId) {
        return requireContext().getResources().getString(resId);
    }

    public final LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public View getView() {
        return mView;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.mCurState = mState;
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, final int requestCode) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> l = registry().register(new ActivityResultContracts.StartActivityForResult(), result -> {
            launcher[0].unregister();
            onActivityResult(requestCode, result.getResultCode(), result.getData());
        });
        launcher[0] = l;
        try {
            l.launch(intent);
        } catch (RuntimeException e) {
            l.unregister();
            throw e;
        }
    }

    public final void requestPermissions(String[] permissions, final int requestCode) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = registry().register(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            launcher[0].unregister();
            ArrayList<String> names = new ArrayList<>(result.keySet());
            int[] grants = new int[names.size()];
            int i = 0;
            for (Map.Entry<String, Boolean> e : result.entrySet()) {
                grants[i++] = e.getValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            onRequestPermissionsResult(requestCode, names.toArray(new String[0]), grants);
        });
        launcher[0] = l;
        l.launch(permissions);
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> mDelegate;

            @Override
            public void launch(I input) {
                if (mDelegate == null) mDelegate = registry().register(contract, callback);
                mDelegate.launch(input);
            }

            @Override
            public void unregister() {
                if (mDelegate != null) mDelegate.unregister();
                mDelegate = null;
            }
        };
    }

    private ActivityResultRegistry registry() {
        return ((ComponentActivity) requireActivity()).getActivityResultRegistry();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void performCreate(FragmentManager manager) {
        mHost = manager.host();
        mState = CREATED;
        onCreate(null);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        dispatchChild();
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mView = onCreateView(getLayoutInflater(), container, null);
        if (mView != null) {
            container.addView(mView);
            onViewCreated(mView, null);
        }
        mState = VIEW_CREATED;
        dispatchChild();
    }

    void performStart() {
        mState = STARTED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        dispatchChild();
    }

    void performResume() {
        mState = RESUMED;
        onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        dispatchChild();
    }

    void performPause() {
        mState = STARTED;
        dispatchChild();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
    }

    void performStop() {
        mState = VIEW_CREATED;
        dispatchChild();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    void performDestroyView() {
        mState = CREATED;
        dispatchChild();
        if (mView != null && mContainer != null) mContainer.removeView(mView);
        mView = null;
        mContainer = null;
    }

    void performDestroy() {
        mState = INITIALIZING;
        dispatchChild();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        mHost = null;
        mChildFragmentManager = null;
        mLifecycleRegistry = new LifecycleRegistry(this);
    }

    private void dispatchChild() {
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchState(mState);
    }
}
