package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's listener; with no ad server here it is never called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
