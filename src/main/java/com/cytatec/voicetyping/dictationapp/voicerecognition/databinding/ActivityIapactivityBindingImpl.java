/*
 * Binds the activity_iapactivity layout, which has no variables or observed fields. mapBindings
 * fills a 12-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 11 hold views found
 * by id. The constructor passes slots 1 to 11 to the superclass in the order its parameters
 * expect. A single dirty bit records a pending refresh; since nothing is bound, executeBindings
 * only clears that bit.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityIapactivityBindingImpl extends ActivityIapactivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings relies only on the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_close, 1);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_iap, 2);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_title, 3);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_detal, 4);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_chk_1, 5);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_chk_2, 6);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.layout_price, 7);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_lifetime, 8);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_price, 9);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_sub, 10);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.btn_purchase, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIapactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIapactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed, so onFieldChange
        // has no cases to match.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value with bit 0x1 only and schedules a pass that clears it
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables; every id is reported as set, and the value is neither
     * stored nor checked.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
