package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's interstitial ad. There is no ad server here, so nothing is
 * requested and it never counts as loaded.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Requests nothing, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }

    public boolean isLoaded() {
        return false;
    }
}
