/*
 * Connects the chat screen's views to fields in one pass. The constructor fills a nine-slot array
 * from the static include and id tables, then hands the views and the two included bindings to the
 * parent class. Dirty bits in a long record pending work: invalidateAll and the includes' change
 * callbacks set them, and executeBindings clears them and then runs both includes' own passes.
 * Lifecycle owners and pending-binding checks are forwarded to both includes.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    /**
     * Its size, 9, must equal the slot count passed to mapBindings, since both index the same
     * bindings array.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Both includes sit under slot 0, the root: action_bar fills slot 1 and ad_view fills slot
        // 2, which the private constructor reads back as navBar and adView.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar", "ad_view"},
            new int[] {1, 2},
            new int[] {R.layout.action_bar,
                R.layout.ad_view});
        // Maps view ids to slots; for example, R.id.topspinner goes to slot 3, which the private
        // constructor casts to a TextView and passes as the last argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topspinner, 3);
        sViewsWithIds.put(R.id.img_switch_lang, 4);
        sViewsWithIds.put(R.id.bottomspinner, 5);
        sViewsWithIds.put(R.id.dataRecyclerView, 6);
        sViewsWithIds.put(R.id.btnTranslateFromInput, 7);
        sViewsWithIds.put(R.id.btnTranslateToInput, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityChatBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 2 reserves one slot per include. The arguments follow the parent
        // constructor's order, not slot order, so bindings[5] (bottomspinner) comes second.
        super(bindingComponent, root, 2
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Registers both includes as contained, so their rebinds are driven from this binding's
        // executeBindings.
        setContainedBinding(this.adView);
        setContainedBinding(this.navBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, the flag mapped to null below. The includes are invalidated
                // through their own invalidateAll calls, not through bits 0 and 1.
                mDirtyFlags = 0x4L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is adView and local field 1 is navBar, matching flag bits 0x1 and 0x2; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdView(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding AdView, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a single-property change returns
        // false and dirties nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding NavBar, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock, so changes that arrive during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(navBar);
        executeBindingsOn(adView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): navBar
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
