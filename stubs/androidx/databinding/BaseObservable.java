// Stand-in for androidx.databinding runtime: an Observable that tells its callbacks which property changed.
package androidx.databinding;

import java.util.ArrayList;

public class BaseObservable implements Observable {
    private transient ArrayList<OnPropertyChangedCallback> mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new ArrayList<>();
            }
            mCallbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks != null) {
                mCallbacks.remove(callback);
            }
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        ArrayList<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
