/*
 * Completes the translator binding with the same structure as the settings one. A static table
 * maps 22 view ids to slots 3 to 24, the two included layouts take slots 1 and 2, the root takes
 * slot 0, and mapBindings fills a 25-slot array from the inflated tree. The private constructor
 * then hands the slots to the parent's parameters by id. A synchronized bit mask records what is
 * stale: bit 0 for adView, bit 1 for navBar and bit 2 for a full refresh. executeBindings clears
 * the mask and makes both children run their pending bindings.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class ActivityTranslatorBindingImpl extends ActivityTranslatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 slots = root + 2 includes + 22 id-mapped views. The same count is passed to
        // mapBindings, and the highest slot is 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The includes hang off slot 0. Position i in the three arrays pairs a layout name with
        // its slot and its resource.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar", "ad_view"},
            new int[] {1, 2},
            new int[] {R.layout.action_bar,
                R.layout.ad_view});
        // Each slot number must be unique and below 25, and the constructor must read each view
        // from the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.frame_container, 4);
        sViewsWithIds.put(R.id.layout_lang_selector, 5);
        sViewsWithIds.put(R.id.txt_source_lang, 6);
        sViewsWithIds.put(R.id.img_switch_lang, 7);
        sViewsWithIds.put(R.id.txt_target_lang, 8);
        sViewsWithIds.put(R.id.txt_source_label, 9);
        sViewsWithIds.put(R.id.source_translator, 10);
        sViewsWithIds.put(R.id.edt_stt, 11);
        sViewsWithIds.put(R.id.img_mic, 12);
        sViewsWithIds.put(R.id.img_copy, 13);
        sViewsWithIds.put(R.id.img_clear, 14);
        sViewsWithIds.put(R.id.img_share, 15);
        sViewsWithIds.put(R.id.frame_translated, 16);
        sViewsWithIds.put(R.id.txt_target_label, 17);
        sViewsWithIds.put(R.id.txt_stt, 18);
        sViewsWithIds.put(R.id.img_speak, 19);
        sViewsWithIds.put(R.id.img_copy_second, 20);
        sViewsWithIds.put(R.id.img_fav, 21);
        sViewsWithIds.put(R.id.fav_img, 22);
        sViewsWithIds.put(R.id.img_share_second, 23);
        sViewsWithIds.put(R.id.txt_translate, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTranslatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityTranslatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include. Each cast must match the slot of its id: for example,
        // edtStt, the second parameter, reads slot 11 because R.id.edt_stt maps to 11. A wrong
        // index would throw ClassCastException or bind the wrong view.
        super(bindingComponent, root, 2
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            );
        // Slot 0 is the root container, cast to ConstraintLayout. Its tag is cleared before
        // setRootTag stores this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers both included bindings as children of this one.
        setContainedBinding(this.adView);
        setContainedBinding(this.navBar);
        setRootTag(root);
        // Called last, once every field is assigned. The invalidation also cascades into both
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting mask, or any earlier bits, with bit 2 alone.
                // The lines below then invalidate each child so that they rebind as well.
                mDirtyFlags = 0x4L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits first under the lock, then asks navBar and adView. Pending work in
        // any of the three gives true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner, null included, to both children after the base class, so all three
        // share it.
        super.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Dispatches by local field: 0 is adView and 1 is navBar. Other ids yield false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) marks the adView bit 0x1 and returns true. A change to
     * a single property returns false and leaves the mask alone.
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
    /**
     * Same rule as onChangeAdView, but for navBar and bit 0x2.
     */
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
            // Clearing before the children run lets a change raised during executeBindingsOn set a
            // new bit rather than be wiped.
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
