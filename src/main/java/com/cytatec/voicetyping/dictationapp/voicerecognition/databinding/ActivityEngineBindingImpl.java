/*
 * Maps the inflated activity_engine tree onto the parent's view fields and keeps the two included
 * bindings in step with this one. At construction, mapBindings walks the tree into a 19-slot
 * array. Slot 0 holds the root ConstraintLayout, slots 1 and 2 hold the included action_bar and
 * ad_view bindings, and slots 3 to 18 hold the views listed in sViewsWithIds. mDirtyFlags records
 * pending work, with one bit per nested binding plus one bit for a full refresh. invalidateAll
 * sets it, onFieldChange adds bits to it, and executeBindings clears it. executeBindings makes no
 * view updates of its own; it only runs the pending bindings of navBar and adView.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivityEngineBindingImpl extends ActivityEngineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 19 must equal the size passed to mapBindings below. The two includes sit
        // under slot 0, the root, and land in slots 1 and 2 in the order of the name array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0,
            new String[] {"action_bar", "ad_view"},
            new int[] {1, 2},
            new int[] {R.layout.action_bar, R.layout.ad_view});
        // Maps each view id to its array slot. For example, R.id.edt_stt maps to 11, so
        // bindings[11] becomes edtStt in the constructor. Any slot changed here must be changed
        // there as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.txt_stt, 4);
        sViewsWithIds.put(R.id.view_stt, 5);
        sViewsWithIds.put(R.id.img_switch_lang, 6);
        sViewsWithIds.put(R.id.txt_tts, 7);
        sViewsWithIds.put(R.id.view_tts, 8);
        sViewsWithIds.put(R.id.txt_source_lang, 9);
        sViewsWithIds.put(R.id.scroller, 10);
        sViewsWithIds.put(R.id.edt_stt, 11);
        sViewsWithIds.put(R.id.txt_mic, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.img_speak, 14);
        sViewsWithIds.put(R.id.img_copy, 15);
        sViewsWithIds.put(R.id.img_clear, 16);
        sViewsWithIds.put(R.id.img_share, 17);
        sViewsWithIds.put(R.id.txt_mic_other, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEngineBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first, so the private constructor receives the array already filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityEngineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Field 0 is adView and field 1 is navBar, and these are
        // the ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Makes this binding the container of adView, so rebind requests from adView are routed
        // through this binding.
        setContainedBinding(this.adView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view. The root then carries only the
        // tag that setRootTag gives it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navBar);
        // Tags the root with this binding, so that a later lookup from the view finds this same
        // instance.
        setRootTag(root);
        // This call must come last, after navBar and adView are assigned, because it calls into
        // both of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The assignment replaces the old value rather than
                // ORing into it, which drops the child bits; that is fine because the children are
                // invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock. The children are queried after the lock is
            // released.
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
        // Stores nothing, and returns true for every variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner on to both nested bindings, so all three bindings follow one
     * lifecycle.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the count of 2 given in the constructor: 0 is adView and 1 is
        // navBar. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdView(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding AdView, int fieldId) {
        // Only a whole-object change (BR._all) sets the adView bit. For example, flags at 0x4
        // become 0x5. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavBar(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding NavBar, int fieldId) {
        // Follows the same rule with bit 0x2. For example, flags at 0x4 become 0x6.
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
            // The flags are cleared before the children run, so a change that arrives while they
            // run sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // navBar runs before adView. Each child runs only when it reports pending bindings.
        executeBindingsOn(navBar);
        executeBindingsOn(adView);
    }
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): navBar
        flag 2 (0x4L): null
    flag mapping end*/
}
