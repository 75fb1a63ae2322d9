package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network SDK's interstitial ad. There is no ad server here: a load reports
 * an error to the listener, and the ad never counts as loaded, so it is never shown.
 */
public class h implements a_2 {

    private j listener;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.a(this, new c());
        }
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
