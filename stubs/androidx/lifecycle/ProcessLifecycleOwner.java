// Stand-in for androidx.lifecycle:lifecycle-process: the app process's lifecycle, fed by the app's activities (ON_PAUSE/ON_STOP 700 ms after the last one pauses).
package androidx.lifecycle;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {
    static final long TIMEOUT_MS = 700;
    private static ProcessLifecycleOwner sInstance;

    private final Application mApp;
    /**
     * Stays INITIALIZED until the first start; the library sends ON_CREATE at startup.
     */
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mStartedCounter;
    private int mResumedCounter;
    private boolean mPauseSent = true;
    private boolean mStopSent = true;
    private final Runnable mDelayedPauseRunnable = () -> {
        dispatchPauseIfNeeded();
        dispatchStopIfNeeded();
    };

    private ProcessLifecycleOwner(Application app) {
        mApp = app;
    }

    /**
     * Made anew when the current Application changes; the library keeps one per process and feeds
     * it from activity callbacks it registers itself.
     */
    public static synchronized ProcessLifecycleOwner get() {
        Application app = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mApp != app) sInstance = new ProcessLifecycleOwner(app);
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    public void activityStarted() {
        mStartedCounter++;
        if (mStartedCounter == 1 && mStopSent) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            mStopSent = false;
        }
    }

    public void activityResumed() {
        mResumedCounter++;
        if (mResumedCounter == 1) {
            if (mPauseSent) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                mPauseSent = false;
            } else {
                mHandler.removeCallbacks(mDelayedPauseRunnable);
            }
        }
    }

    public void activityPaused() {
        mResumedCounter--;
        if (mResumedCounter == 0) mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
    }

    public void activityStopped() {
        mStartedCounter--;
        dispatchStopIfNeeded();
    }

    private void dispatchPauseIfNeeded() {
        if (mResumedCounter == 0) {
            mPauseSent = true;
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    private void dispatchStopIfNeeded() {
        if (mStartedCounter == 0 && mPauseSent) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            mStopSent = true;
        }
    }
}
