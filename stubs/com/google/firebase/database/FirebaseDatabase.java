// Stand-in for Firebase Realtime Database: an in-memory store of values by path, empty at start; listeners get its values on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<List<String>, Object> values = new HashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        dispatch(path, listener);
    }

    synchronized void setValue(List<String> path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
        for (Object[] entry : listeners) {
            if (entry[0].equals(path)) {
                dispatch(path, (ValueEventListener) entry[1]);
            }
        }
    }

    private void dispatch(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(values.get(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }
}
