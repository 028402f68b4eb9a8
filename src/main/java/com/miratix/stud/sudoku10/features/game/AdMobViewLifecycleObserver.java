/*
 * Ties an AdView's visibility, ad loading, pause, resume and destroy calls to the lifecycle events
 * it observes. It holds the view only through a WeakReference, so the observer does not keep it
 * reachable. onStateChanged routes each event to one handler, and every handler reads the
 * reference again, so nothing touches the view once it has been collected or cleared. ON_START and
 * ON_STOP have empty handlers.
 */
package com.miratix.stud.sudoku10.features.game;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

public final class AdMobViewLifecycleObserver implements LifecycleEventObserver {
    public final WeakReference<AdView> adViewRef;

    public AdMobViewLifecycleObserver(WeakReference<AdView> adViewRef) {
        this.adViewRef = adViewRef;
    }

    public final void onResume(LifecycleOwner owner) {
        AdView adView = this.adViewRef.get();
        if (adView != null) {
            adView.resume();
        }
    }

    public final void onDestroy(LifecycleOwner owner) {
        WeakReference<AdView> weakReference = this.adViewRef;
        AdView adView = weakReference.get();
        if (adView != null) {
            adView.destroy();
        }
        // Clearing after destroy makes every later get return null, so an event that arrives after
        // ON_DESTROY leaves the destroyed view alone.
        weakReference.clear();
    }

    public final void onCreate(LifecycleOwner owner) {
        WeakReference<AdView> weakReference = this.adViewRef;
        View view = weakReference.get();
        if (view != null) {
            // The view is made visible first, and then a load starts with a default AdRequest;
            // each step checks get for null on its own.
            view.setVisibility(View.VISIBLE);
        }
        AdView adView = weakReference.get();
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        weakReference.get();
        String message = "request " + weakReference.get();
        System.out.println(message);
    }

    public final void onPause(LifecycleOwner owner) {
        AdView adView = this.adViewRef.get();
        if (adView != null) {
            adView.pause();
        }
    }

    public final void onStart(LifecycleOwner owner) {
    }

    public final void onStop(LifecycleOwner owner) {
    }

    /** Forwards each lifecycle event to the matching method above. */
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate(owner);
                break;
            case ON_START:
                onStart(owner);
                break;
            case ON_RESUME:
                onResume(owner);
                break;
            case ON_PAUSE:
                onPause(owner);
                break;
            case ON_STOP:
                onStop(owner);
                break;
            case ON_DESTROY:
                onDestroy(owner);
                break;
            // Any other event, such as ON_ANY, is ignored.
            default:
                break;
        }
    }
}
