// Stand-in for Google Play services Tasks: completion callback of a Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
