/*
 * Fans ad requests out to the integrations in adNetworks and acts as the listener for every
 * integration it builds. displayInterstitial clears isAdShown and asks each listed integration to
 * load. The first onAdReadyToShow after that shows its interstitial, and later ones are ignored
 * until the next displayInterstitial. Banner calls bypass the list and go straight to the AdMob
 * integration through a cast. The lifecycle hooks have empty bodies.
 */
package com.ralbetia.topcricket;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdWrapper implements AdWrapperListener
{
    /**
     * Integrations that displayInterstitial and displayRewardedVideo iterate over, in insertion
     * order; null entries are skipped.
     */
    List<AdWrapperIntegration> adNetworks;
    Context mContext;
    AdWrapperIntegration adMob;
    AdWrapperIntegration fbAd;
    AdWrapperIntegration mobileCoreAd;
    AdWrapperIntegration startAppAd;
    /**
     * Lets one ready callback per displayInterstitial call show an ad: cleared there, set in
     * onAdReadyToShow.
     */
    boolean isAdShown;
    String tag = "Ad Wrapper";


    /**
     * The context must be an Activity, because AdmobIntegration casts it to post banner work to
     * the UI thread. That constructor also starts loading ads at once. Each integration gets this
     * wrapper as its listener, so its callbacks come back here.
     */
    AdWrapper(Context context)
    {
        mContext = context;
        adNetworks = new ArrayList<AdWrapperIntegration>();
        adMob = new AdmobIntegration(mContext);
        adMob.setAdWrapperListener(this);
        fbAd = new FaceBookIntegration(mContext);
        fbAd.setAdWrapperListener(this);
        mobileCoreAd = new MobileCoreIntegration(mContext);
        mobileCoreAd.setAdWrapperListener(this);
        startAppAd = new StartAppIntegration(mContext);
        startAppAd.setAdWrapperListener(this);
        isAdShown =false;
        // only AdMob takes part in the rotation
        adNetworks.add(adMob);
    }

    void displayInterstitial()
    {
        isAdShown = false;

        for(AdWrapperIntegration ad : adNetworks)
        {
            if(ad!=null) {
                ad.loadInterstitial();
                Log.d(tag,"Requesting "+ad.toString());
            }
        }
    }
    void displayRewardedVideo(){

        for(AdWrapperIntegration ad : adNetworks)
        {
            if(ad!=null) {
                ad.displayRewardedVideo();
                Log.d(tag,"Requesting "+ad.toString());
            }
        }

    }
    void onStart()
    {

    }
    void onResume()
    {

    }
    void onPause()
    {

    }
    void onStop()
    {
    }
    void onDestroy()
    {

    }
    void onBackpressed()
    {

    }
    /**
     * Only the first network to report ready wins. For example, if two networks report after one
     * displayInterstitial, the first shows its ad and the second is ignored because isAdShown is
     * already true.
     */
    @Override
    public void onAdReadyToShow(AdWrapperIntegration network)
    {
        if(isAdShown==false)
        {
            isAdShown = true;
            network.displayInterstitial();
            Log.d(tag,"Showing "+network.toString());
        }

    }

    @Override
    public void onAdFailedToShow()
    {

    }

    @Override
    public void onAdShown()
    {

    }

    /**
     * pos goes through unchanged: 0 places the banner at the bottom, 1 at the top, and any other
     * value leaves the gravity unset.
     */
    public void showBannerAd(int pos){
        Log.d("Adwrapper", "showBannerAd: wrapper");
        if(adMob!=null)
        ((AdmobIntegration)adMob).showBannerAd(pos) ;
    }

    /**
     * The integration hides the banner on the UI thread, or creates it if none exists yet.
     */
    public void hideBannerAd(){
        ((AdmobIntegration)adMob).hideBannerAd() ;
    }
}
