/*
 * Adapts the StartApp SDK to the AdWrapperIntegration contract for interstitials. The constructor
 * initialises the SDK with the context cast to Activity, so it must be given an Activity, and
 * creates one StartAppAd. Loading reports readiness or starts a load, and display tells the
 * listener whether the ad was shown. Rewarded video does nothing.
 */
package com.ralbetia.topcricket;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppIntegration extends AdWrapperIntegration {

	StartAppSDK startApp;
	Context mContext;
	StartAppAd startAppAd;
	AdWrapperListener mListener;

	StartAppIntegration(Context context) {
		mContext = context;
		startApp.init((Activity) mContext, "YOUR_STARTAPP_APP_ID", true);
		startAppAd = new StartAppAd(mContext);
	}

	public void showAd() {
		startAppAd.showAd();
	}
	
	public String toString(){
		return "StartApp Ad";
	}
	
	@Override
	void setAdWrapperListener(AdWrapper listener) {
		mListener = listener;
	}

	@Override
	void displayInterstitial() {
		if (startAppAd.isReady()) {
			showAd();
			if (mListener != null) {
				mListener.onAdShown();
			}
		} else if (mListener != null) {
			mListener.onAdFailedToShow();
		}
		
	}

	@Override
	void displayRewardedVideo() {
	}

	@Override
	void loadInterstitial() {
		// Readiness is reported only when a listener is set; with no listener, a new load starts
		// even if an ad is ready.
		if (startAppAd.isReady() && mListener != null) {
			mListener.onAdReadyToShow(this);
		} else {
			startAppAd.loadAd();
		}
	}
}
