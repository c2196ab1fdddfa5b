package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessTokenTracker; the stand-in reports no changes.
 */
public abstract class AccessTokenTracker {
    private boolean tracking;

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    /**
     * Never calls onCurrentAccessTokenChanged, unlike the SDK's tracker.
     */
    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
