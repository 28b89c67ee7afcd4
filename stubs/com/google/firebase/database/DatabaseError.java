// Stand-in for Firebase Realtime Database: error handed to onCancelled (never raised by the in-memory tree).
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
