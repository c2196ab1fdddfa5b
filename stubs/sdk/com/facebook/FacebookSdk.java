package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point: a new application starts signed out, with an empty
 * graph.
 */
public final class FacebookSdk {
    private static Context applicationContext;

    /**
     * Signs out on a new application; the SDK restores its saved token instead.
     */
    public static void sdkInitialize(Context context) {
        if (applicationContext != context.getApplicationContext()) {
            applicationContext = context.getApplicationContext();
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
            Graph.clear();
        }
    }
}
