package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network SDK's interstitial ad. There is no ad server here: a load reports
 * an error to the listener, and the ad never counts as loaded, so it is never shown.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails synchronously. The SDK calls back asynchronously.
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
