package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.IntConsumer;

/**
 * Stand-in for Google Mobile Ads' MobileAds: one rewarded video ad per application, and the ad
 * server that answers every load on the main thread, with an ad or, in the no-fill state, with
 * ERROR_CODE_NO_FILL.
 */
public class MobileAds {
    private static Context rewardedVideoContext;
    private static RewardedVideoAd rewardedVideoAd;
    private static boolean noFill;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoContext != context.getApplicationContext()) {
            rewardedVideoContext = context.getApplicationContext();
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /**
     * Set only by a test: while true the server has no ads to give.
     */
    public static void setNoFill(boolean noFill) {
        MobileAds.noFill = noFill;
    }

    public static void load(Runnable loaded, IntConsumer failed) {
        post(() -> {
            if (noFill) {
                failed.accept(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                loaded.run();
            }
        });
    }

    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
