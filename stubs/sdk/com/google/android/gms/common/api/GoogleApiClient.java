package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Play services' GoogleApiClient: a connection to the Play Games server.
 */
public class GoogleApiClient {
    private boolean connected;

    private GoogleApiClient() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }

    /**
     * Connected at once; Play services connects asynchronously.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
