// Stand-in for androidx.lifecycle:lifecycle-runtime: a Lifecycle that moves its observers through the states it is given.
package androidx.lifecycle;

import java.util.ArrayList;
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
        if (mObservers.containsKey(observer)) return;
        ObserverWithState o = new ObserverWithState(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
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

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State state) {
        if (mState == state) return;
        mState = state;
        for (ObserverWithState o : new ArrayList<>(mObservers.values())) sync(o);
    }

    private void sync(ObserverWithState o) {
        while (o.mState != mState && mObservers.get(o.mObserver) == o) {
            Event e = o.mState.compareTo(mState) < 0 ? Event.upFrom(o.mState) : Event.downFrom(o.mState);
            if (e == null) o.mState = mState;
            else o.dispatch(e);
        }
    }

    private final class ObserverWithState {
        final LifecycleObserver mObserver;
        final LifecycleEventObserver mListener;
        State mState;

        ObserverWithState(LifecycleObserver observer, State initial) {
            mObserver = observer;
            mListener = Lifecycling.lifecycleEventObserver(observer);
            mState = initial;
        }

        void dispatch(Event event) {
            mState = event.getTargetState();
            mListener.onStateChanged(mOwner, event);
        }
    }
}
