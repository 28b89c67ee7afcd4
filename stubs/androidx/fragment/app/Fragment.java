// Stand-in for androidx.fragment:fragment: a fragment driven by its FragmentManager (create, view into its container and back), with results routed to it.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Map;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;

    int mState = INITIALIZING;
    int mContainerId;
    View mView;
    ViewGroup mContainer;
    FragmentActivity mHost;
    private FragmentManager mChildFragmentManager;
    private Bundle mArguments;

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
        // Created even before attach; the library throws IllegalStateException until the fragment
        // is attached.
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.mCurState = mState;
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /**
     * Registers a new launcher per call; the library uses one kept by its FragmentManager.
     */
    public void startActivityForResult(Intent intent, final int requestCode) {
        registry().register(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(requestCode, result.getResultCode(), result.getData())).launch(intent);
    }

    public final void requestPermissions(String[] permissions, final int requestCode) {
        registry().register(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            ArrayList<String> names = new ArrayList<>(result.keySet());
            int[] grants = new int[names.size()];
            int i = 0;
            for (Map.Entry<String, Boolean> e : result.entrySet()) {
                grants[i++] = e.getValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            onRequestPermissionsResult(requestCode, names.toArray(new String[0]), grants);
        }).launch(permissions);
    }

    /**
     * No check on when this is called; the library throws once the fragment is created.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> mDelegate;

            @Override
            public void launch(I input) {
                if (mDelegate == null) mDelegate = registry().register(contract, callback);
                mDelegate.launch(input);
            }
        };
    }

    private ActivityResultRegistry registry() {
        return requireActivity().getActivityResultRegistry();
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

    public void onDestroy() {
    }

    /**
     * Only onCreate, onCreateView and onDestroy run, with null state; the library also calls
     * onAttach, onViewCreated, onStart and more.
     */
    void performCreate(FragmentManager manager) {
        mHost = manager.host();
        mState = CREATED;
        onCreate(null);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mView = onCreateView(getLayoutInflater(), container, null);
        // A null view still reaches addView; the library adds only a non-null view.
        container.addView(mView);
        mState = VIEW_CREATED;
    }

    void performDestroyView() {
        mState = CREATED;
        dispatchChild();
        mContainer.removeView(mView);
        mView = null;
        mContainer = null;
    }

    void performDestroy() {
        mState = INITIALIZING;
        dispatchChild();
        onDestroy();
        mHost = null;
        mChildFragmentManager = null;
    }

    private void dispatchChild() {
        if (mChildFragmentManager != null) mChildFragmentManager.dispatchState(mState);
    }
}
