/*
 * Binds the handwriting screen's layout to the fields declared by ActivityHandWritingBinding, and
 * wraps two included layouts, the action bar and the ad view, as child bindings. The static tables
 * give each layout element a slot in a 15-entry array that mapBindings fills. The constructor then
 * passes those slots to the superclass in the order its fields expect. A long bitmask records what
 * needs rebinding: onFieldChange sets a child's bit, invalidateAll sets its own bit and cascades
 * to both children, and executeBindings clears the mask and rebinds the children. setVariable
 * stores nothing.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;

public class ActivityHandWritingBindingImpl extends ActivityHandWritingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: index 0 is the root, 1 and 2 are the included action bar and ad view, and
        // 3 to 14 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Both includes sit inside the root (slot 0). The parallel arrays pair each include tag
        // with its slot and layout resource, so slot 1 holds the action_bar binding and slot 2 the
        // ad_view binding.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar", "ad_view"},
            new int[] {1, 2},
            new int[] {com.cytatec.voicetyping.dictationapp.voicerecognition.R.layout.action_bar,
                com.cytatec.voicetyping.dictationapp.voicerecognition.R.layout.ad_view});
        // Maps each view id to its slot in the bindings array. The constructor casts each slot to
        // the type its superclass field expects, so renumbering a slot here needs the matching
        // change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.frame_container, 3);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.draw_view, 4);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.text_view, 5);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.buttonRecognize, 6);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_recognize, 7);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.buttonClear, 8);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_target_lang, 9);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.textResult, 10);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.btn_speak, 11);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.btn_copy, 12);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.btn_clear, 13);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.btn_share, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityHandWritingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the filled 15-slot array that the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityHandWritingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per child binding watched by onFieldChange (local
        // ids 0 and 1). The slot order below must match the superclass constructor's parameter
        // order; for example, bindings[13] becomes the first FrameLayout.
        super(bindingComponent, root, 2
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.utils.DrawView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The root has no superclass field, so it is kept here; its tag is cleared once mapping
        // has used it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering both includes as contained bindings links their rebinding to this binding.
        setContainedBinding(this.adView);
        setContainedBinding(this.navBar);
        setRootTag(root);
        // Schedules the first rebind so that the included layouts get bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 2, the own-state bit in the flag mapping, and replaces any child bits,
        // because the children are invalidated directly just below.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if a flag is set here or if either child still has pending
        // bindings.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, but no value is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so that the included layouts use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the ad view and 1 is the action bar, matching bits 0x1 and 0x2. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdView(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding AdView, int fieldId) {
        // Only a whole-object change (BR._all) marks the ad view dirty. Other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding NavBar, int fieldId) {
        // Same rule as the ad view, but it sets bit 0x2.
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
        // The flags are cleared under the lock before the children rebind, so a change that
        // arrives during the child rebinds sets a fresh bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(navBar);
        executeBindingsOn(adView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): navBar
        flag 2 (0x4L): null
    flag mapping end*/
}
