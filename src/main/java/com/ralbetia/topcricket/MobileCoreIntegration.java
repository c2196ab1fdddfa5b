/*
 * Puts the MobileCore SDK's interstitial unit behind the AdWrapperIntegration methods. The
 * constructor initializes the SDK for interstitials, loadInterstitial reports readiness or starts
 * a load, and displayInterstitial shows the ad and tells the listener the outcome. Listener calls
 * are skipped while no listener is set.
 */
package com.ralbetia.topcricket;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ironsource.mobilcore.MobileCore;

public class MobileCoreIntegration extends AdWrapperIntegration {

    Context mContext;
    AdWrapperListener mListener;






    MobileCoreIntegration(Context context) {

        mContext = context;

        // Init MobileCore SDK
        MobileCore.init(mContext, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
    }


    public void loadAd() {
        // Request to load the specific ad unit
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
    }

    @Override
    void setAdWrapperListener(AdWrapper listener) {
        mListener = listener;
    }

    @Override
    void displayInterstitial() {
        // A ready ad leads to onAdShown, called right after the show request; otherwise a Toast
        // and onAdFailedToShow follow, so the caller hears back either way.
        if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT)) {
            MobileCore.showInterstitial(((Activity) mContext), MobileCore.AD_UNIT_TRIGGER.DEFAULT, null);
            if (mListener != null) {
                mListener.onAdShown();
            }
        } else {
            Toast.makeText(mContext,"Ad Failed",Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                mListener.onAdFailedToShow();
            }
        }


    }

    @Override
    void loadInterstitial() {
        // Readiness is reported at once only when a loaded ad and a listener both exist. Otherwise
        // a load starts, and this class makes no listener call when it completes.
        if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT)
                && mListener != null) {
            mListener.onAdReadyToShow(this);
        } else {
            loadAd();
        }

    }

    @Override
    void displayRewardedVideo() {

    }


    @Override
    public String toString() {
        return "MobileCore Ad";
    }


}
