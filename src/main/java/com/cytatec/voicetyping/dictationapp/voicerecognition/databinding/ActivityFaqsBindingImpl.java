/*
 * Fills the activity_faqs binding from a 4-slot array built by mapBindings. Slot 0 holds the root
 * ConstraintLayout, slots 1 and 2 hold the included action_bar and ad_view bindings, and slot 3
 * holds rv_faqs. The bits of mDirtyFlags track pending work: 0x1 for adView, 0x2 for navBar and
 * 0x4 for a full refresh. invalidateAll sets the 0x4 bit, the onChange handlers OR in the child
 * bits, and executeBindings resets the value to zero before running both children. No view of this
 * layout is updated by this class itself; only the nested bindings have work to execute.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivityFaqsBindingImpl extends ActivityFaqsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 is the array size, and it must match the count passed to mapBindings. The includes
        // attach to the root at slot 0 and take slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"action_bar", "ad_view"},
            new int[] {1, 2},
            new int[] {R.layout.action_bar, R.layout.ad_view});
        // Only rv_faqs needs an id entry, and it takes slot 3, which the constructor casts to
        // RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_faqs, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits start set, so the binding counts as pending until invalidateAll in the constructor
     * sets the value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFaqsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFaqsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to track two local fields: adView as id 0 and navBar as id 1.
        super(bindingComponent, root, 2
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[2]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Each included binding is registered as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.adView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navBar);
        // Links the root view to this binding so a later lookup from the view returns it. This
        // must happen before invalidateAll runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the full-refresh bit alone; the child bits are dropped
                // because the children are invalidated directly.
                mDirtyFlags = 0x4L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        // Queues a rebind to run later instead of executing the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navBar.hasPendingBindings()) {
            return true;
        }
        if (adView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The owner is forwarded to both children, so they observe the same lifecycle as this binding.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the field count of 2 given in the constructor. Unknown ids fall through
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdView(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding AdView, int fieldId) {
        // A BR._all change marks bit 0x1 and returns true, which asks the base class to rebind.
        // For example, 0x4 becomes 0x5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding NavBar, int fieldId) {
        // A BR._all change marks bit 0x2; with the 0x1 bit already set, 0x5 becomes 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags first means a change raised while the children run is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Runs the children in a fixed order, navBar before adView; each runs only if it has
        // pending bindings.
        executeBindingsOn(navBar);
        executeBindingsOn(adView);
    }
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): navBar
        flag 2 (0x4L): null
    flag mapping end*/
}
