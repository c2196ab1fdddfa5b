/*
 * Adapts Mobile Ads SDK interstitial, rewarded video and banner ads to the AdWrapperIntegration
 * contract. The constructor starts all three loading at once. The context must be an Activity,
 * since banner creation and visibility changes run on its UI thread and the banner is attached
 * with addContentView. Interstitials are reloaded after they close. Rewarded videos are reloaded
 * after they start, close or grant a reward. Reward outcomes go to the native rewardSuccess.
 * displayInterstitial reports shown or failed to the wrapper listener.
 */
package com.ralbetia.topcricket;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobIntegration extends AdWrapperIntegration implements RewardedVideoAdListener {

    private InterstitialAd interstitial;
    private RewardedVideoAd mRewardVideoAd;
    private String TAG = "AdmobIntegration";
    Context mContext;
    boolean isAdReady = false;
    /**
     * Null until setAdWrapperListener runs, and the interstitial methods check for that.
     */
    AdWrapperListener mListener;
    /**
     * Created lazily by the Runnable that loadBannerAd posts, so it can still be null right after
     * construction.
     */
    AdView mBannerAdView;


    AdmobIntegration(Context context) {

        mContext = context;
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.setAdListener(new InterstitialAdListener());
        // The ad unit and listener are set first, so this first request reports to
        // InterstitialAdListener.
        loadAdmobInterstitialAd();
        //rewarded videos
        mRewardVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        loadBannerAd();
    }

    private void loadRewardedVideoAd() {


        Log.d(TAG, "loadRewardedVideoAd:1111 ");
        mRewardVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
        Log.d(TAG, "loadRewardedVideoAd:2222 ");


    }

    /**
     * The null check runs inside the Runnable, so if several loads are queued before one runs,
     * only the first creates and attaches a banner.
     */
    private void loadBannerAd(){
        ((Activity)mContext).runOnUiThread (new Runnable() {
            @Override
            public void run() {
                if(mBannerAdView == null) {
                    mBannerAdView = new AdView(mContext);
                    mBannerAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
                    mBannerAdView.setAdSize(AdSize.BANNER);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mBannerAdView.loadAd(adRequest);
                    mBannerAdView.setAdListener(new BannerAdListener());
                    // Full-width banner placed at the bottom centre of the activity's content
                    // frame.
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                    ((Activity)mContext).addContentView(mBannerAdView,frameParams);
                }
            }
        });
    }

    /**
     * If the banner doesn't exist yet, this schedules its creation instead of showing it. The new
     * banner is then attached at the bottom whatever position was asked for.
     */
    public void showBannerAd(final int position){
        if(mBannerAdView != null) {
            ((Activity)mContext).runOnUiThread (new Runnable() {
                @Override
                public void run() {
                    // Fresh params on each call, so the gravity from an earlier call doesn't carry
                    // over.
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    switch (position){
                        case 0:
                            frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            break;
                        case 1:
                            frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            break;
                    }
                    mBannerAdView.setLayoutParams(frameParams);
                    mBannerAdView.setVisibility(View.VISIBLE);
                }
            });
        }else{
            loadBannerAd();
        }
    }
    /**
     * Runs on the calling thread with no null check, so call it only from the UI thread after the
     * banner exists.
     */
    public void showBannerAd1(){
        Log.d(TAG, "showBannerAd: mbanner "+mBannerAdView);
        mBannerAdView.setVisibility(View.VISIBLE);
    }
    /**
     * INVISIBLE keeps the banner's layout space. If no banner exists, this creates one, which is
     * attached visible.
     */
    public void hideBannerAd()
    {
        ((Activity)mContext).runOnUiThread (new Runnable() {
            @Override
            public void run() {
                if (mBannerAdView != null) {
                    mBannerAdView.setVisibility(View.INVISIBLE);
                }else{
                    loadBannerAd();
                }
            }
        });
    }
    /**
     * GONE also frees the layout space. It has the same thread and existence requirements as
     * showBannerAd1.
     */
    public void hideBannerAd1()
    {
       mBannerAdView.setVisibility(View.GONE);
    }

    public void loadAdmobInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    /**
     * Shows a loaded interstitial or requests one, without notifying the listener.
     */
    public void displayInterstitial1() {


        if (interstitial.isLoaded())
        {
          interstitial.show();
        }
        else
        {
          loadAdmobInterstitialAd();
        }

    }

    private class InterstitialAdListener extends AdListener {

        @Override
        public void onAdClosed()
        {
            Log.d(TAG,"Google Play Services interstitial ad dismissed.");
            // Reloads right after a close so the next show request finds an ad ready.
            loadAdmobInterstitialAd();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

            // No retry here; the next load starts only when loadInterstitial or
            // displayInterstitial1 finds no loaded ad.
            Log.d(TAG,"Google Play Services interstitial ad failed to load.");
        }

        @Override
        public void onAdLeftApplication() {
            // interstitial ad was clicked.
            Log.d(TAG,"Google Play Services interstitial ad clicked.");
        }

        @Override
        public void onAdLoaded() {
            Log.d(TAG,"Google Play Services interstitial ad loaded successfully.");


        }

        @Override
        public void onAdOpened() {
            Log.d(TAG,"Showing Google Play Services interstitial ad.");
        }
    }

private class BannerAdListener extends AdListener {

    @Override
    public void onAdClosed()
    {
        Log.d(TAG,"Google Play Services banner ad dismissed.");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        Log.d(TAG,"Google Play Services banner ad failed to load.");

    }

    @Override
    public void onAdLeftApplication() {

        Log.d(TAG,"Google Play Services banner ad clicked.");
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG,"Google Play Services banner ad loaded successfully.");


    }

    @Override
    public void onAdOpened() {
        Log.d(TAG,"Showing Google Play Services banner ad.");
    }
}

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "onRewardedVideoAdLoaded: ");

    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened: ");
    }

    @Override
    public void onRewardedVideoStarted() {
        // The next video is requested as soon as playback starts, and again on close and reward.
        loadRewardedVideoAd();
        Log.d(TAG, "onRewardedVideoStarted: ");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
        Log.d(TAG, "onRewardedVideoAdClosed: ");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d(TAG, "onRewarded: ");
        // The reward is reported to native code before the next video is requested.
        rewardSuccess(true);
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d(TAG, "onRewardedVideoAdLeftApplication: ");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d(TAG, "onRewardedVideoAdFailedToLoad: ");
        // A load failure is reported as false even though no video was shown.
        rewardSuccess(false);
    }

    @Override
    void setAdWrapperListener(AdWrapper wrapperListener) {
        mListener = wrapperListener;
    }

    /**
     * Reports onAdShown after show() or onAdFailedToShow when nothing is loaded; nothing is
     * reported without a listener.
     */
    @Override
    void displayInterstitial() {
        if (interstitial.isLoaded())
        {
            interstitial.show();
            if (mListener != null)
            {
                mListener.onAdShown();
            }
        }
        else
        {
            if (mListener != null)
            {
                mListener.onAdFailedToShow();
            }
        }
    }
    /**
     * Called by AdWrapper.displayInterstitial. A preloaded ad is shown here directly, not through
     * onAdReadyToShow, so the wrapper's isAdShown gate isn't set. Without a loaded ad or a
     * listener, it requests a new load.
     */
    @Override
    void loadInterstitial() {
        if (interstitial.isLoaded() && mListener != null)
        {
            interstitial.show();
        }
        else
        {
           loadAdmobInterstitialAd();
        }
    }

    /**
     * Shows a loaded video, otherwise requests one; the caller isn't told which happened.
     */
    @Override
    void displayRewardedVideo() {
        if(mRewardVideoAd.isLoaded()) {
            mRewardVideoAd.show();
            Log.d(TAG, "DisplayRewardedVideo: 111111");
        }
        else
        {
            loadRewardedVideoAd();
        }
    }

    public void displayRewardedVideoAd() {
        Log.d(TAG, "loadRewardedVideoAd:3333 ");
        if(mRewardVideoAd.isLoaded()) {
            mRewardVideoAd.show();
            Log.d(TAG, "DisplayRewardedVideo: 111111");
        }
        else
        {
            Log.d(TAG, "loadRewardedVideoAd:4444 ");
            loadRewardedVideoAd();
        }
    }

    /**
     * Used in AdWrapper's request and show log lines.
     */
    @Override
    public String toString() {
        return "Admob Ad";
    }

    // reports the reward outcome to native code
public static native void rewardSuccess(boolean success);
}
