/*
 * Concrete binding for activity_camera that owns the included action_bar binding and forwards
 * lifecycle, invalidation and pending-binding checks to it. The constructor maps eight view slots,
 * registers navBar as a contained binding, and marks everything dirty. executeBindings only clears
 * the flags and runs navBar's bindings, because this layout binds no data of its own. A change
 * reported by navBar sets flag 0x1, which makes this binding pending again.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root ConstraintLayout, 1 is the action_bar include, and 2 to 7 are
        // the ids below. The include entry places action_bar into slot 1 under the view in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar"},
            new int[] {1},
            new int[] {R.layout.action_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_live, 2);
        sViewsWithIds.put(R.id.txt_live, 3);
        sViewsWithIds.put(R.id.frame_camera, 4);
        sViewsWithIds.put(R.id.txt_camera, 5);
        sViewsWithIds.put(R.id.frame_import, 6);
        sViewsWithIds.put(R.id.txt_import, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCameraBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0 for navBar. Views go in constructor order,
        // so frameCamera comes from slot 4, navBar from slot 1 and txtLive from slot 3.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Registering navBar as contained routes its change notifications into onFieldChange.
        setContainedBinding(this.navBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own flag; navBar is invalidated separately so that both
                // rebind.
                mDirtyFlags = 0x2L;
        }
        navBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the nested navBar still has work.
        if (navBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that navBar uses the same lifecycle owner as this binding.
        navBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, which is navBar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavBar(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding NavBar, int fieldId) {
        // Only a whole-object change (BR._all) sets dirty bit 0x1 and returns true; specific field
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs navBar's pending bindings after this binding's own, which set nothing.
        executeBindingsOn(navBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
