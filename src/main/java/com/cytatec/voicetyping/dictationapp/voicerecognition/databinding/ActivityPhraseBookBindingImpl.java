/*
 * Binds the phrase book layout. The layout has no variables of its own, so the binding mainly
 * links the included nav bar and ad view. Changes in those includes set bits 2 and 1 of
 * mDirtyFlags through onFieldChange, and invalidateAll sets bit 4. executeBindings clears the mask
 * under the lock and then runs both included bindings.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivityPhraseBookBindingImpl extends ActivityPhraseBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 ad view changed, bit 2 nav bar changed, bit 4 full invalidation; accessed only under
     * synchronized (this).
     */
    private long mDirtyFlags;

    public ActivityPhraseBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A 4-slot array: root at 0, nav bar include at 1, ad view include at 2, fragment_phrases
        // frame at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPhraseBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is the ad view and id 1 is the nav bar, matching onFieldChange.
        super(bindingComponent, root, 2, (AdViewBinding) bindings[2], (FrameLayout) bindings[3], (ActionBarBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.adView);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setContainedBinding(this.navBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Overwrites the mask with 4, invalidates both includes and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.navBar.invalidateAll();
        this.adView.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.navBar.hasPendingBindings()) {
            return true;
        } else if (this.adView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores nothing and reports every variable id as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.navBar.setLifecycleOwner(lifecycleOwner);
        this.adView.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAdView((AdViewBinding) object, fieldId);
            case 1:
                return this.onChangeNavBar((ActionBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAdView(AdViewBinding AdView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeNavBar(ActionBarBinding NavBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * There is nothing of its own to bind, so the snapshot is simply discarded. Only the includes
     * are updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.navBar);
        this.executeBindingsOn(this.adView);
    }

    static {
        // Root slot 0 includes action_bar at slot 1 and ad_view at slot 2. The untagged
        // fragment_phrases frame is mapped to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"action_bar", "ad_view"}, new int[]{1, 2}, new int[]{R.layout.action_bar, R.layout.ad_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_phrases, 3);
    }
}
