package com.facebook.ads;

/**
 * Stand-in for the ad network SDK's interstitial listener: onError is called when no ad can be
 * had; the others report the ad's life.
 */
public interface InterstitialAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
