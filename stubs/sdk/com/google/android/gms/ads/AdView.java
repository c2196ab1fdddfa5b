package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' AdView: a plain grey view of its ad size that loads its banner
 * through MobileAds.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }

    /**
     * Ignores the ad unit and defaults to BANNER, never throwing, unlike Google's AdView, which
     * needs both set before loadAd.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(() -> listener.onAdLoaded(), errorCode -> listener.onAdFailedToLoad(errorCode));
    }
}
