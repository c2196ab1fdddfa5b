/*
 * Contract each ad network adapter fulfils: load or show interstitials, show rewarded video, and
 * report back.
 */
package com.ralbetia.topcricket;

abstract class AdWrapperIntegration
{
    abstract void loadInterstitial();

    abstract void setAdWrapperListener(AdWrapper wrapperListener);
    abstract void displayInterstitial();
    abstract void displayRewardedVideo();

}
