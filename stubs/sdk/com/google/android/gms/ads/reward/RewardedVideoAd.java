package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd: loads through MobileAds; show() plays a loaded
 * video once: opened and started at once, then rewarded and closed on the main thread.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.load(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, errorCode -> listener.onRewardedVideoAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            MobileAds.post(() -> {
                listener.onRewarded(new RewardItem());
                listener.onRewardedVideoAdClosed();
            });
        }
    }
}
