// Stand-in for androidx.lifecycle:lifecycle-runtime: a Lifecycle that moves its observers through the states it is given.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    private final LinkedHashMap<LifecycleObserver, ObserverWithState> mObservers = new LinkedHashMap<>();
    private final LifecycleOwner mOwner;
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        mOwner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverWithState o = new ObserverWithState(observer);
        // A repeat add replaces the entry and replays events from INITIALIZED; the library ignores
        // an observer already added.
        mObservers.put(observer, o);
        sync(o);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    /**
     * No main-thread check here, unlike the library.
     */
    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (ObserverWithState o : mObservers.values()) sync(o);
    }

    private void sync(ObserverWithState o) {
        while (o.mState != mState) {
            o.dispatch(o.mState.compareTo(mState) < 0 ? Event.upFrom(o.mState) : Event.downFrom(o.mState));
        }
    }

    private final class ObserverWithState {
        final LifecycleEventObserver mListener;
        State mState = State.INITIALIZED;

        ObserverWithState(LifecycleObserver observer) {
            mListener = Lifecycling.lifecycleEventObserver(observer);
        }

        void dispatch(Event event) {
            mState = event.getTargetState();
            mListener.onStateChanged(mOwner, event);
        }
    }
}
