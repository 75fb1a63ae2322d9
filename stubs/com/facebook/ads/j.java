package com.facebook.ads;

/**
 * Stand-in for the ad network SDK's interstitial listener. a(ad, error) is the error callback;
 * the others report the ad's life (loaded, shown, dismissed, clicked, logged).
 */
public interface j {

    void a(a_2 ad);

    void a(a_2 ad, c adError);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
