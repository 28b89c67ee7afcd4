// Stand-in for androidx.activity:activity: gives each registration a request code and routes results for it to its callback.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;

public abstract class ActivityResultRegistry {
    private static final int INITIAL_REQUEST_CODE_VALUE = 0x10000;
    private final HashMap<Integer, Entry<?>> mEntries = new HashMap<>();
    private int mNextRequestCode = INITIAL_REQUEST_CODE_VALUE;

    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(final ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Request codes are handed out in sequence from 0x10000, unlike AndroidX, which picks them
        // at random above that value.
        final int requestCode = mNextRequestCode++;
        mEntries.put(requestCode, new Entry<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                onLaunch(requestCode, contract, input);
            }
        };
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry<?> entry = mEntries.get(requestCode);
        if (entry == null) return false;
        entry.deliver(resultCode, data);
        return true;
    }

    /**
     * A request code that was never registered throws NullPointerException here, while AndroidX
     * keeps the result pending.
     */
    @SuppressWarnings("unchecked")
    public final <O> void dispatchResult(int requestCode, O result) {
        ((Entry<O>) mEntries.get(requestCode)).mCallback.onActivityResult(result);
    }

    private static final class Entry<O> {
        final ActivityResultContract<?, O> mContract;
        final ActivityResultCallback<O> mCallback;

        Entry(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            mContract = contract;
            mCallback = callback;
        }

        void deliver(int resultCode, Intent data) {
            mCallback.onActivityResult(mContract.parseResult(resultCode, data));
        }
    }
}
