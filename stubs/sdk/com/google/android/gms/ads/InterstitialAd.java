package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: loads through MobileAds; show() opens a loaded ad
 * once, and its close follows on the main thread.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * An unset ad unit id passes here; the SDK throws.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, errorCode -> listener.onAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            MobileAds.post(() -> listener.onAdClosed());
        }
    }
}
