package com.miratix.stud.sudoku10.features.game;

import android.view.View;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.k_2;

import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

import s7.f_2;
import s7.g_2;

public final class AdMobViewLifecycleObserver implements k_2 {
    /**
     * Weak, so this observer never keeps the ad view alive; each callback tolerates a cleared
     * reference.
     */
    public final WeakReference<AdView> adViewRef;

    public AdMobViewLifecycleObserver(WeakReference<AdView> adViewRef) {
        this.adViewRef = adViewRef;
    }

    @Override
    public final void b(b0_2 owner) {
        s7.k_2 adView = this.adViewRef.get();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public final void c(b0_2 owner) {
        WeakReference<AdView> weakReference = this.adViewRef;
        s7.k_2 adView = weakReference.get();
        if (adView != null) {
            adView.a();
        }
        // After clearing, every later callback sees null and does nothing.
        weakReference.clear();
    }

    @Override
    public final void d(b0_2 owner) {
        WeakReference<AdView> weakReference = this.adViewRef;
        View view = weakReference.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Each get() is checked separately because the referent can be collected between calls.
        s7.k_2 adView = weakReference.get();
        if (adView != null) {
            f_2 builder = new f_2();
            adView.b(new g_2(builder));
        }
        weakReference.get();
        // Prints "request null" once the reference is cleared or collected.
        String message = "request " + weakReference.get();
        System.out.println(message);
    }

    @Override
    public final void g(b0_2 owner) {
        s7.k_2 adView = this.adViewRef.get();
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public final void h(b0_2 owner) {
    }

    @Override
    public final void k(b0_2 owner) {
    }
}
