package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games' Players API: each connected client is signed in as a player of its own.
 */
public class Players {
    public String getCurrentPlayerId(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        // Each client gets its own id; the real id follows the signed-in account.
        return "player" + Integer.toHexString(System.identityHashCode(client));
    }
}
