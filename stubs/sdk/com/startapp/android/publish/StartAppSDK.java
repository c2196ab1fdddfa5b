package com.startapp.android.publish;

import android.app.Activity;

/**
 * Stand-in for the StartApp SDK's entry point; the stand-in needs no set-up.
 */
public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
