package com.art.game.leaderboard;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;

/**
 * Holds the Play Games client and the state of the current real-time room, which the activity
 * sets when the room connects.
 */
public class PlaystoreHelper {

    GoogleApiClient mApiClient;

    public Room currentRoom;
    /**
     * Set together with currentRoom and mMyId, only when a room connects with STATUS_OK; until
     * then all three stay null.
     */
    public ArrayList<Participant> mParticipants;
    /** This player's participant id in currentRoom. */
    public String mMyId;

    public PlaystoreHelper(Activity activity) {
        // The client is built here and connected only by onStart, which the activity calls from
        // its own onStart.
        mApiClient = new GoogleApiClient.Builder(activity).build();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public void onStart() {
        mApiClient.connect();
    }

    public void onStop() {
        mApiClient.disconnect();
    }
}
