package com.facebook;

/**
 * Stand-in for the Facebook SDK's ProfileTracker; the stand-in reports no changes.
 */
public abstract class ProfileTracker {
    private boolean tracking;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /**
     * Never calls onCurrentProfileChanged, unlike the SDK's tracker.
     */
    public void startTracking() {
        tracking = true;
    }
}
