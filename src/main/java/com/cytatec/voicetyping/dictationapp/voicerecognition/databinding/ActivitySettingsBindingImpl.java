/*
 * Fills in the settings binding. A static table maps each layout id to a slot in an array,
 * mapBindings walks the inflated tree to fill that array, and the private constructor hands the
 * slots to the parent's fields in its own parameter order. Dirty state lives in the bit mask
 * mDirtyFlags, guarded by synchronizing on this. Bits 0 and 1 follow the adView and navBar child
 * bindings, and bit 2 stands for a full refresh. invalidateAll sets bits and requests a rebind;
 * executeBindings clears them and makes both children run their own pending bindings, because this
 * layout binds nothing of its own.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: index 0 is the root, 1 and 2 hold the included layouts, and 3 to 14 hold
        // the views listed in sViewsWithIds. The count must match the 15 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Both includes sit directly under the root (slot 0). The name at each position pairs with
        // the slot and the layout resource at the same position, so action_bar goes to slot 1 and
        // ad_view to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar", "ad_view"},
            new int[] {1, 2},
            new int[] {R.layout.action_bar,
                R.layout.ad_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.action_widget_off, 4);
        sViewsWithIds.put(R.id.action_widget_on, 5);
        sViewsWithIds.put(R.id.txt_remove_ads, 6);
        sViewsWithIds.put(R.id.action_notification_off, 7);
        sViewsWithIds.put(R.id.action_notification_on, 8);
        sViewsWithIds.put(R.id.txt_default_lang, 9);
        sViewsWithIds.put(R.id.layout_default, 10);
        sViewsWithIds.put(R.id.txt_home, 11);
        sViewsWithIds.put(R.id.txt_native_lang, 12);
        sViewsWithIds.put(R.id.txt_foreign, 13);
        sViewsWithIds.put(R.id.txt_other_lang, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order and parameter order differ, so each cast picks its slot by id. For example, the
     * first TextView, actionNotificationOff, comes from slot 7 because
     * R.id.action_notification_off was mapped to 7. The 2 is the number of local fields, one per
     * included binding.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root container's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        // Registers both included bindings as children of this one.
        setContainedBinding(this.adView);
        setContainedBinding(this.navBar);
        setRootTag(root);
        // Runs last so that every field is set before the first rebind request. It replaces the
        // all-ones initial mask with bit 2 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: whatever bits were set, only bit 2 (0x4) remains, which
                // marks a full refresh that is tied to neither child.
                mDirtyFlags = 0x4L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any own bit is set or either child still has work. For example, after
     * executeBindings the mask is 0, yet a navBar that was invalidated on its own still makes this
     * return true.
     */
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

    /**
     * Accepts any id and value and reports it as set, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is adView and 1 is navBar, matching the flag mapping. Any other id returns
     * false and sets no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) sets bit 0x1 and returns true so the base class
     * schedules a rebind. A single-property change returns false.
     */
    private boolean onChangeAdView(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding AdView, int fieldId) {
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
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change raised while
            // they run sets a fresh bit instead of being wiped.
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
