package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Play Games' RealTimeMessageReceivedListener.
 */
public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
