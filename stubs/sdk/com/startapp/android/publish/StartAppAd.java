package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK's interstitial: a load makes it ready and showing it uses it up.
 */
public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        // Ready at once, with no network load.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        boolean shown = ready;
        ready = false;
        return shown;
    }
}
