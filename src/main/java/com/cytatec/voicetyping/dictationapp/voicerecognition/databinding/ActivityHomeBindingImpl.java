/*
 * Connects the home screen layout to a click-handler object. mapBindings collects 21 views and
 * included bindings into an array; the constructor passes most of them to the superclass and keeps
 * six clickable FrameLayouts itself. Changes are kept as bits in mDirtyFlags: one each for adView,
 * navBar and handlers, plus a full-refresh bit. setHandlers, invalidateAll and onFieldChange set
 * bits and request a rebind, and executeBindings later consumes them. On each pass it wraps the
 * current handler in six reusable listener objects, attaches them to the FrameLayouts, then runs
 * the pending bindings of the two included layouts.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The root view (slot 0) includes action_bar and ad_view, whose bindings are stored in
        // slots 7 and 8 of the array; the constructor casts them to ActionBarBinding and
        // AdViewBinding.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar", "ad_view"},
            new int[] {7, 8},
            new int[] {com.cytatec.voicetyping.dictationapp.voicerecognition.R.layout.action_bar,
                com.cytatec.voicetyping.dictationapp.voicerecognition.R.layout.ad_view});
        // Maps view ids to array slots 9 to 20 so mapBindings can place views it finds by id;
        // slots 0 to 6 are not listed here and are filled from tagged views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.frame_container, 9);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_source_lang, 10);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.scroller, 11);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.edt_stt, 12);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.frame_anim, 13);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_mic, 14);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.home_stt_options, 15);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_speak, 16);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_copy, 17);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_clear, 18);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.img_share, 19);
        sViewsWithIds.put(com.cytatec.voicetyping.dictationapp.voicerecognition.R.id.txt_download_lang, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    // listeners
    private OnClickListenerImpl1 mHandlersOnCameraAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlersOnChatAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersOnEngineCLickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlersOnHandWritingClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlersOnMoreClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlersOnTranslatorAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills a 21-element array: the root, six FrameLayouts, two
     * included bindings and twelve views found by id. The private constructor then consumes that
     * array.
     */
    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, which matches the two cases in
        // onFieldChange (0 for adView, 1 for navBar).
        super(bindingComponent, root, 2
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[16]
            , (com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        setContainedBinding(this.adView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each of these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.navBar);
        // invalidateAll comes last, after every field is assigned, because it calls into navBar
        // and adView and schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the current flags with the single full-refresh bit 0x8, which executeBindings tests
     * through the 0xc mask. The two included bindings are also invalidated, so their contents
     * refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        navBar.invalidateAll();
        adView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding does; this
     * binding's own bits are read under the same lock the setters use.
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
     * Only BR.handlers is accepted; any other id returns false and changes nothing. The value is
     * cast to MyClickHandler, so an object of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.cytatec.voicetyping.dictationapp.voicerecognition.BR.handlers == variableId) {
            setHandlers((com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x4, notifies observers of BR.handlers and schedules a rebind.
     * A null handler is allowed; it makes executeBindings set null on all six click listeners.
     */
    @Override
    public void setHandlers(@Nullable com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.cytatec.voicetyping.dictationapp.voicerecognition.BR.handlers);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.navBar.setLifecycleOwner(lifecycleOwner);
        this.adView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed local field: 0 is the included adView and 1 is navBar. Any
     * other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeNavBar((com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 counts as a change; it sets bit 0x1 and returns true, while other ids
     * return false.
     */
    private boolean onChangeAdView(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.AdViewBinding AdView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as onChangeAdView, but sets bit 0x2 for navBar.
     */
    private boolean onChangeNavBar(com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActionBarBinding NavBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags in one locked step. A setHandlers call that arrives while this
     * runs sets bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler handlers = mHandlers;
        OnClickListenerImpl4 handlersOnHandWritingClickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = null;
        OnClickListenerImpl1 handlersOnCameraAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = null;
        OnClickListenerImpl handlersOnTranslatorAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = null;
        OnClickListenerImpl2 handlersOnEngineCLickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = null;
        OnClickListenerImpl3 handlersOnChatAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = null;
        OnClickListenerImpl5 handlersOnMoreClickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = null;

        // 0xc is handlers (0x4) plus full refresh (0x8). Example: after setHandlers alone,
        // dirtyFlags is 0x4 and 0x4 & 0xc = 0x4, so the listeners are rebuilt. After only an
        // adView change it is 0x1 and 0x1 & 0xc = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null handler the six locals stay null, and the block below attaches null,
                // which removes any earlier listeners.
                if (handlers != null) {
                    // read handlers::onTranslator
                    handlersOnTranslatorAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = (((mHandlersOnTranslatorAndroidViewViewOnClickListener == null) ? (mHandlersOnTranslatorAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersOnTranslatorAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onCamera
                    handlersOnCameraAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = (((mHandlersOnCameraAndroidViewViewOnClickListener == null) ? (mHandlersOnCameraAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersOnCameraAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onEngineCLick
                    handlersOnEngineCLickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = (((mHandlersOnEngineCLickAndroidViewViewOnClickListener == null) ? (mHandlersOnEngineCLickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlersOnEngineCLickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onChat
                    handlersOnChatAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = (((mHandlersOnChatAndroidViewViewOnClickListener == null) ? (mHandlersOnChatAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlersOnChatAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onHandWritingClick
                    handlersOnHandWritingClickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = (((mHandlersOnHandWritingClickAndroidViewViewOnClickListener == null) ? (mHandlersOnHandWritingClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlersOnHandWritingClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onMoreClick
                    handlersOnMoreClickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers = (((mHandlersOnMoreClickAndroidViewViewOnClickListener == null) ? (mHandlersOnMoreClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlersOnMoreClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // Each FrameLayout gets one handler method: view 1 onChat, 2 onTranslator, 3 onCamera, 4
        // onEngineCLick, 5 onHandWritingClick and 6 onMoreClick.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setOnClickListener(handlersOnChatAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers);
            this.mboundView2.setOnClickListener(handlersOnTranslatorAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers);
            this.mboundView3.setOnClickListener(handlersOnCameraAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers);
            this.mboundView4.setOnClickListener(handlersOnEngineCLickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers);
            this.mboundView5.setOnClickListener(handlersOnHandWritingClickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers);
            this.mboundView6.setOnClickListener(handlersOnMoreClickAndroidViewViewOnClickListenerAndroidViewViewOnClickListenerMHandlers);
        }
        // The included layouts are bound on every pass, whatever bits were set, after this
        // binding's own views.
        executeBindingsOn(navBar);
        executeBindingsOn(adView);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value;
        /**
         * Stores the handler and returns this listener, or null when the handler is null, so the
         * caller can pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this class setValue is only called with a non-null handler, so value is set
            // before the listener is attached to a view.
            this.value.onTranslator(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value;
        public OnClickListenerImpl1 setValue(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCamera(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value;
        public OnClickListenerImpl2 setValue(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEngineCLick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value;
        public OnClickListenerImpl3 setValue(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChat(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value;
        public OnClickListenerImpl4 setValue(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHandWritingClick(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value;
        public OnClickListenerImpl5 setValue(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity.MyClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): navBar
        flag 2 (0x4L): handlers
        flag 3 (0x8L): null
    flag mapping end*/
}
