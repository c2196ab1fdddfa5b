/*
 * Wraps one Facebook Audience Network interstitial behind the AdWrapperIntegration calls. It
 * reports each show, failed show or ready ad to the AdWrapper set as its listener. Rewarded video
 * has an empty body.
 */
package com.ralbetia.topcricket;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Interstitial-only Facebook Audience Network ad wrapper; rewarded video does nothing.
 */
public class FaceBookIntegration extends AdWrapperIntegration {

    Context mContext;
    InterstitialAd interstitialAd;
    AdWrapperListener mListener;

    FaceBookIntegration(Context context) {
        mContext = context;
        interstitialAd = new InterstitialAd(mContext, "YOUR_PLACEMENT_ID");
    }

    @Override
    void setAdWrapperListener(AdWrapper listener) {
        // Until this is called, display and load run without notifying anyone.
        mListener = listener;
    }

    @Override
    void displayInterstitial() {
        // Shown only when already loaded; otherwise the listener hears about a failure.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            if (mListener != null) {
                mListener.onAdShown();
            }
        } else if (mListener != null) {
            mListener.onAdFailedToShow();
        }
    }

    @Override
    void loadInterstitial() {
        // A loaded ad is reported as ready instead of being fetched again. With no listener set,
        // loadAd runs again even when an ad is already loaded.
        if (interstitialAd.isAdLoaded() && mListener != null) {
            mListener.onAdReadyToShow(this);
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    void displayRewardedVideo() {

    }

    @Override
    public String toString() {
        return "Facebook Ad";
    }
}
