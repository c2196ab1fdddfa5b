/*
 * Exercises AdWrapper through AppActivity's static entry points under Robolectric. The MobileAds
 * no-fill switch controls whether AdMob loads fail. Results are read from log messages by tag,
 * from toasts and from NativeGame.calls.
 */
package com.ralbetia.topcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mobilcore.MobileCore;
import com.ralbetia.game.NativeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {
    AppActivity activity;

    @Before
    public void clearRecords() {
        // The list is static and shared by every test, so it is emptied before each one.
        NativeGame.calls.clear();
    }

    @After
    public void fill() {
        // The no-fill switch is static, so it is reset here or later tests would get no ads.
        MobileAds.setNoFill(false);
    }

    void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static void idle() {
        // Runs everything queued on the main looper so far, including callbacks posted by the ad
        // code.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void interstitialShowsALoadedAdAndLoadsOneWhenNoneIs() {
        MobileAds.setNoFill(true);
        start();
        AppActivity.displayInterstitial();
        idle();
        List<String> admob = logs("AdmobIntegration");
        // With no fill, the test requires exactly two failed-load messages and no show message
        // once the queue is idle.
        assertEquals(2, admob.stream().filter(m -> m.contains("interstitial ad failed to load")).count());
        assertFalse(admob.contains("Showing Google Play Services interstitial ad."));

        MobileAds.setNoFill(false);
        AppActivity.displayInterstitial();
        idle();
        // Clearing first lets the next assertion require that the show message is the only AdMob
        // log, written at once before any idle.
        ShadowLog.clear();
        AppActivity.displayInterstitial();
        assertEquals(List.of("Showing Google Play Services interstitial ad."), logs("AdmobIntegration"));
        // Dismissal and the follow-up reload are logged only after queued work runs.
        idle();
        assertTrue(logs("AdmobIntegration").contains("Google Play Services interstitial ad dismissed."));
        assertTrue(logs("AdmobIntegration").contains("Google Play Services interstitial ad loaded successfully."));
    }

    @Test
    public void aNetworkReportingReadyIsShownOncePerRequest() {
        start();
        AdWrapper wrapper = activity.adWrapper;
        StartAppIntegration startApp = (StartAppIntegration) wrapper.startAppAd;
        // MobileCore and StartApp both report ready before one display request, which the wrapper
        // fills with MobileCore; the loads after it must not show anything.
        wrapper.mobileCoreAd.loadInterstitial();
        startApp.loadInterstitial();
        wrapper.displayInterstitial();
        wrapper.mobileCoreAd.loadInterstitial();
        startApp.loadInterstitial();
        assertTrue(logs("Ad Wrapper").contains("Showing MobileCore Ad"));
        // MobileCore's ad was used up, while StartApp's stays ready because no second request was
        // pending.
        assertFalse(MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT));
        assertTrue(startApp.startAppAd.isReady());

        wrapper.displayInterstitial();
        // The first load fetches the Facebook ad; the second finds it loaded and calls
        // onAdReadyToShow, which answers the pending display.
        wrapper.fbAd.loadInterstitial();
        wrapper.fbAd.loadInterstitial();
        assertTrue(logs("Ad Wrapper").contains("Showing Facebook Ad"));

        wrapper.mobileCoreAd.displayInterstitial();
        // Displaying MobileCore directly after its ad was used shows the "Ad Failed" toast.
        assertEquals("Ad Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoReportsAFailedLoadThenTheReward() {
        MobileAds.setNoFill(true);
        start();
        AppActivity.displayRewardedVideo();
        idle();
        // Each no-fill display request reports rewardSuccess(false) to the game.
        assertEquals(List.of("rewardSuccess(false)", "rewardSuccess(false)"), NativeGame.calls);

        MobileAds.setNoFill(false);
        AppActivity.displayRewardedVideo();
        idle();
        AppActivity.displayRewardedVideo();
        idle();
        // The first display after fill adds nothing; only the second reports rewardSuccess(true).
        assertEquals(List.of("rewardSuccess(false)", "rewardSuccess(false)", "rewardSuccess(true)"), NativeGame.calls);
    }

    @Test
    public void bannerMovesBetweenBottomAndTopAndHides() {
        start();
        // The banner is expected as the first child of the content view.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int bottom = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        assertEquals(bottom, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        AppActivity.showBannerAd(1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.hideBannerAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AppActivity.showBannerAd(0);
        assertEquals(bottom, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
