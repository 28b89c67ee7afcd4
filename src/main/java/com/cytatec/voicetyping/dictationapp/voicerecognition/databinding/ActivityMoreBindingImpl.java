/*
 * Binds a screen layout to a MyClickHandler and wires nine clickable frames to that handler's
 * methods. Changes are recorded as bits in mDirtyFlags: setHandlers sets 4, invalidateAll sets 8,
 * and the included ad view and nav bar report through onFieldChange as bits 1 and 2.
 * executeBindings takes and clears the mask under the object lock. When bit 4 or 8 is set, it
 * points a reusable listener per action at the current handler and assigns the listeners to the
 * views. It then runs the two included bindings.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cytatec.voicetyping.dictationapp.voicerecognition.BR;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.MoreActivity.MyClickHandler;

public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    /**
     * Layout include table for the 13-slot view array: the root slot includes the action bar and
     * ad view layouts. Filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slot in the view array. Here only
     * frame_container, at slot 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view of the layout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Frames at slots 3, 4, 5, 7, 8 and 9 are held only here, not in the base class. In
     * executeBindings each gets one click listener: history, FAQs, settings, rate us, share and
     * privacy policy.
     */
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final FrameLayout mboundView8;
    @NonNull
    private final FrameLayout mboundView9;
    /**
     * Listener cache, one object per action. Each is created on the first rebind that has a
     * handler and reused afterwards; setValue repoints it at the current handler.
     */
    private ActivityMoreBindingImpl.OnClickListenerImpl1 mHandlersOnFAQsClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl2 mHandlersOnFavoriteClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl8 mHandlersOnHistoryClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl6 mHandlersOnMoreAppsClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl4 mHandlersOnPhraseBookClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl7 mHandlersOnRateUsClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl5 mHandlersOnSettingsAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl mHandlersPrivacyPolicyClickAndroidViewViewOnClickListener;
    private ActivityMoreBindingImpl.OnClickListenerImpl3 mHandlersShareUsClickAndroidViewViewOnClickListener;
    /**
     * Pending changes as bits: 1 ad view changed, 2 nav bar changed, 4 handlers set, 8 full
     * invalidation. Read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated tree and fills a 13-element array. Include slots and
     * sViewsWithIds decide which view lands at which index.
     */
    public ActivityMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 is the ad view and id 1 is the nav
        // bar, matching the cases in onFieldChange. Slot 12 is the frame_container scroll view.
        super(bindingComponent, root, 2, (AdViewBinding) bindings[11], (ScrollView) bindings[12], (FrameLayout) bindings[2], (FrameLayout) bindings[1], (FrameLayout) bindings[6], (ActionBarBinding) bindings[10]);
        // Every bit set; invalidateAll below then overwrites the mask with 8.
        this.mDirtyFlags = -1L;
        // Registers the included ad view binding as a child of this binding, so its changes reach
        // onFieldChange.
        this.setContainedBinding(this.adView);
        // Clears the tag the layout used to locate this view during mapping.
        this.frameFavorite.setTag(null);
        this.framePhrasebook.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.moreApps.setTag(null);
        this.setContainedBinding(this.navBar);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the listeners are attached even
        // before setHandlers is called.
        this.invalidateAll();
    }

    /**
     * Assigns 8 rather than OR-ing it, dropping any other pending bits. Bit 8 alone is enough
     * because 8 is part of the 12 mask that executeBindings tests. The two includes are
     * invalidated too, and a rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.navBar.invalidateAll();
        this.adView.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own mask first, under the lock. Only when that is clear does it ask
     * the nav bar and then the ad view, so a pending change in either include also counts.
     */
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
     * Only BR.handlers is accepted; it is cast to MyClickHandler and stored. Any other id leaves
     * state unchanged and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.handlers == variableId) {
            this.setHandlers((MyClickHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * A null handler is accepted: it still sets bit 4, and the next executeBindings then sets a
     * null listener on all nine views, removing their click handling.
     */
    public void setHandlers(@Nullable MyClickHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to both includes so they observe with the same owner as this
     * binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.navBar.setLifecycleOwner(lifecycleOwner);
        this.adView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field id as numbered in the super constructor call. Ids other than 0 and
     * 1 report no change.
     */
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

    /**
     * Only a whole-object change (BR._all) marks bit 1 and returns true; any other field id is
     * ignored.
     */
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

    /**
     * Same rule as for the ad view, but sets bit 2.
     */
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
     * The mask is copied and zeroed in one locked step. A change arriving while the views are
     * being updated sets fresh bits and leads to another pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The handler is read once, so the whole pass uses one consistent value.
        MyClickHandler handlers = this.mHandlers;
        OnClickListenerImpl8 handlersOnHistoryClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlersOnFAQsClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handlersShareUsClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 handlersOnSettingsHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 handlersOnRateUsClickHandlersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener = null;
        // 12 is bits 4 and 8. After setHandlers the mask is 4, and 4 & 12 = 4, so listeners are
        // rebuilt. If only the nav bar changed the mask is 2, and 2 & 12 = 0, so this block and
        // the view updates below are skipped.
        if ((dirtyFlags & 12L) != 0L && handlers != null) {
            // Lazily creates the listener on first use and caches it, so later rebinds reuse the
            // same object.
            if (this.mHandlersPrivacyPolicyClickAndroidViewViewOnClickListener == null) {
                handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mHandlersPrivacyPolicyClickAndroidViewViewOnClickListener = handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener = this.mHandlersPrivacyPolicyClickAndroidViewViewOnClickListener;
            }

            // Because handlers is non-null here, setValue returns the listener itself rather than
            // null.
            handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener = handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnFAQsClickAndroidViewViewOnClickListener == null) {
                handlersOnFAQsClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                this.mHandlersOnFAQsClickAndroidViewViewOnClickListener = handlersOnFAQsClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnFAQsClickHandlersAndroidViewViewOnClickListener = this.mHandlersOnFAQsClickAndroidViewViewOnClickListener;
            }

            handlersOnFAQsClickHandlersAndroidViewViewOnClickListener = handlersOnFAQsClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnFavoriteClickAndroidViewViewOnClickListener == null) {
                handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                this.mHandlersOnFavoriteClickAndroidViewViewOnClickListener = handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener = this.mHandlersOnFavoriteClickAndroidViewViewOnClickListener;
            }

            handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener = handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersShareUsClickAndroidViewViewOnClickListener == null) {
                handlersShareUsClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                this.mHandlersShareUsClickAndroidViewViewOnClickListener = handlersShareUsClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersShareUsClickHandlersAndroidViewViewOnClickListener = this.mHandlersShareUsClickAndroidViewViewOnClickListener;
            }

            handlersShareUsClickHandlersAndroidViewViewOnClickListener = handlersShareUsClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnPhraseBookClickAndroidViewViewOnClickListener == null) {
                handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                this.mHandlersOnPhraseBookClickAndroidViewViewOnClickListener = handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener = this.mHandlersOnPhraseBookClickAndroidViewViewOnClickListener;
            }

            handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener = handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnSettingsAndroidViewViewOnClickListener == null) {
                handlersOnSettingsHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                this.mHandlersOnSettingsAndroidViewViewOnClickListener = handlersOnSettingsHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnSettingsHandlersAndroidViewViewOnClickListener = this.mHandlersOnSettingsAndroidViewViewOnClickListener;
            }

            handlersOnSettingsHandlersAndroidViewViewOnClickListener = handlersOnSettingsHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnMoreAppsClickAndroidViewViewOnClickListener == null) {
                handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                this.mHandlersOnMoreAppsClickAndroidViewViewOnClickListener = handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener = this.mHandlersOnMoreAppsClickAndroidViewViewOnClickListener;
            }

            handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener = handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnRateUsClickAndroidViewViewOnClickListener == null) {
                handlersOnRateUsClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl7();
                this.mHandlersOnRateUsClickAndroidViewViewOnClickListener = handlersOnRateUsClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnRateUsClickHandlersAndroidViewViewOnClickListener = this.mHandlersOnRateUsClickAndroidViewViewOnClickListener;
            }

            handlersOnRateUsClickHandlersAndroidViewViewOnClickListener = handlersOnRateUsClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersOnHistoryClickAndroidViewViewOnClickListener == null) {
                handlersOnHistoryClickHandlersAndroidViewViewOnClickListener = new OnClickListenerImpl8();
                this.mHandlersOnHistoryClickAndroidViewViewOnClickListener = handlersOnHistoryClickHandlersAndroidViewViewOnClickListener;
            } else {
                handlersOnHistoryClickHandlersAndroidViewViewOnClickListener = this.mHandlersOnHistoryClickAndroidViewViewOnClickListener;
            }

            handlersOnHistoryClickHandlersAndroidViewViewOnClickListener = handlersOnHistoryClickHandlersAndroidViewViewOnClickListener.setValue(handlers);
        }

        // Unlike the block above, this does not test handlers. With a null handler every local is
        // still null, so each of the nine views has its listener cleared.
        if ((dirtyFlags & 12L) != 0L) {
            this.frameFavorite.setOnClickListener(handlersOnFavoriteClickHandlersAndroidViewViewOnClickListener);
            this.framePhrasebook.setOnClickListener(handlersOnPhraseBookClickHandlersAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlersOnHistoryClickHandlersAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlersOnFAQsClickHandlersAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlersOnSettingsHandlersAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handlersOnRateUsClickHandlersAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(handlersShareUsClickHandlersAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(handlersPrivacyPolicyClickHandlersAndroidViewViewOnClickListener);
            this.moreApps.setOnClickListener(handlersOnMoreAppsClickHandlersAndroidViewViewOnClickListener);
        }

        // The included bindings run on every pass, even when no bit of this binding was set.
        this.executeBindingsOn(this.navBar);
        this.executeBindingsOn(this.adView);
    }

    static {
        // 13 slots in total. Slot 0 (the root) includes action_bar at slot 10 and ad_view at slot
        // 11, matching the casts in the super constructor call.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"action_bar", "ad_view"}, new int[]{10, 11}, new int[]{R.layout.action_bar, R.layout.ad_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 12);
    }

    /**
     * Each listener class holds one handler and forwards a click to one of its methods. This one
     * is set on mboundView8 and calls shareUsClick.
     */
    public static class OnClickListenerImpl3 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl3 setValue(MyClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so clear the click.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            // The value here is the handler from the last setValue. executeBindings only attaches
            // this listener after setValue with a non-null handler.
            this.value.shareUsClick(view);
        }
    }

    /**
     * Set on mboundView7; forwards clicks to onRateUsClick.
     */
    public static class OnClickListenerImpl7 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl7 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onRateUsClick(view);
        }
    }

    /**
     * Set on frameFavorite; forwards clicks to onFavoriteClick.
     */
    public static class OnClickListenerImpl2 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl2 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onFavoriteClick(view);
        }
    }

    /**
     * Set on moreApps; forwards clicks to onMoreAppsClick.
     */
    public static class OnClickListenerImpl6 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl6 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onMoreAppsClick(view);
        }
    }

    /**
     * Set on mboundView5; forwards clicks to onSettings.
     */
    public static class OnClickListenerImpl5 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl5 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onSettings(view);
        }
    }

    /**
     * Set on mboundView4; forwards clicks to onFAQsClick.
     */
    public static class OnClickListenerImpl1 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl1 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onFAQsClick(view);
        }
    }

    /**
     * Set on framePhrasebook; forwards clicks to onPhraseBookClick.
     */
    public static class OnClickListenerImpl4 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl4 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onPhraseBookClick(view);
        }
    }

    /**
     * Set on mboundView3; forwards clicks to onHistoryClick.
     */
    public static class OnClickListenerImpl8 implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl8 setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onHistoryClick(view);
        }
    }

    /**
     * Set on mboundView9; forwards clicks to privacyPolicyClick.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private MyClickHandler value;

        public ActivityMoreBindingImpl.OnClickListenerImpl setValue(MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.privacyPolicyClick(view);
        }
    }
}
