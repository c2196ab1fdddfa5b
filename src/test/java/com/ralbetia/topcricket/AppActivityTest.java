/*
 * Starts AppActivity as Android would, prints what it built, and checks the application class, the
 * AdMob banner in the content view, the shared Play Games helper, the connected client and the
 * foreground flag.
 */
package com.ralbetia.topcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The app's start, as Android starts it; prints what it set going. */
    @Test
    public void startSetsThePartsGoing() {
        // setup() runs create, start and resume, so onStart has already called connect and
        // onResume has set isAppAlive.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("ad networks: " + activity.adWrapper.adMob + ", " + activity.adWrapper.fbAd + ", "
                + activity.adWrapper.mobileCoreAd + ", " + activity.adWrapper.startAppAd);
        System.out.println("banner in content: " + content.getChildAt(0));
        System.out.println("facebook: " + activity.facebookAppIntegration + ", play games connected: "
                + activity.playstoreHelper.getApiClient().isConnected() + ", multiplayer: " + activity.multiplayerManager);
        assertTrue(activity.getApplication() instanceof TopCricketApp);
        assertTrue(content.getChildAt(0) instanceof AdView);
        assertNotNull(activity.facebookAppIntegration);
        // The manager must hold the same helper instance, since room state is written on it by the
        // activity.
        assertEquals(activity.playstoreHelper, activity.multiplayerManager.mHelper);
        assertTrue(activity.playstoreHelper.getApiClient().isConnected());
        assertTrue(AlarmReceiver.isAppAlive);
    }
}
