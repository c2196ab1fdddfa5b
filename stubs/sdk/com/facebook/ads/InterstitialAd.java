package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: a load makes it ready and showing it
 * uses it up.
 */
public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Ready at once, with no request and no listener call.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
