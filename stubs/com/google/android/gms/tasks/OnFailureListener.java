// Stand-in for Google Play services Tasks (play-services-tasks): failure callback of a Task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
