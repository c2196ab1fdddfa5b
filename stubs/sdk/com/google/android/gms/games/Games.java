package com.google.android.gms.games;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

/**
 * Stand-in for Play Games' entry point to its APIs.
 */
public final class Games {
    public static final Players Players = new Players();
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
}
