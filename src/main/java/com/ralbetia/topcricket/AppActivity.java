/*
 * The launcher activity loads the native "game" library, builds the ad wrapper, Facebook
 * integration, Play Games helper and multiplayer manager in onCreate, and forwards lifecycle,
 * back-press and activity-result events to them. The native game reaches these parts through
 * static methods that go through mInstance. Quick-game rooms are created with this activity as
 * both room and message listener. Room results are written onto the shared PlaystoreHelper, and
 * incoming bytes are handed to MultiplayerManager.
 */
package com.ralbetia.topcricket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.art.game.leaderboard.PlaystoreHelper;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * The launcher activity: hosts the native game and starts the Java parts it calls, forwarding the
 * lifecycle to them. It also listens for the real-time room and its messages.
 */
public class AppActivity extends Activity implements RoomUpdateListener, RealTimeMessageReceivedListener {

    static {
        // Runs in the static initializer, so the library is loaded before any instance exists and
        // before any native method can be called.
        System.loadLibrary("game");
    }

    /**
     * Static so the native game's static entry points can reach the running activity.
     */
    static AppActivity mInstance;

    String TAG = "AppActivity";
    AdWrapper adWrapper;
    FacebookAppIntegration facebookAppIntegration;
    /**
     * Shared with multiplayerManager, which reads the room fields that onRoomConnected writes
     * here.
     */
    PlaystoreHelper playstoreHelper;
    MultiplayerManager multiplayerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every static entry point dereferences mInstance, so calling one before onCreate throws
        // NullPointerException.
        mInstance = this;
        adWrapper = new AdWrapper(this);
        facebookAppIntegration = new FacebookAppIntegration(this);
        playstoreHelper = new PlaystoreHelper(this);
        // Must come after the helper is built, or the manager would be handed null.
        multiplayerManager = new MultiplayerManager(this, playstoreHelper);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adWrapper.onStart();
        // Connects here and disconnects in onStop, so the client is connected only while the
        // activity is visible.
        playstoreHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause; the alarm test relies on this to
        // hold back reminders while the game is in front.
        AlarmReceiver.isAppAlive = true;
        adWrapper.onResume();
        facebookAppIntegration.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmReceiver.isAppAlive = false;
        adWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adWrapper.onStop();
        facebookAppIntegration.onStop();
        playstoreHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adWrapper.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The ad wrapper sees the press before the default handling, which finishes the activity.
        adWrapper.onBackpressed();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, so answers from the Facebook login and share screens reach the
        // integration.
        facebookAppIntegration.onActivityResult(requestCode, resultCode, data);
    }

    // Entry points for the native game, which calls them from its own thread.

    public static void displayInterstitial() {
        // The native game calls from its own thread, so the ad work is posted to the UI thread.
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.adWrapper.displayInterstitial();
            }
        });
    }

    public static void displayRewardedVideo() {
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.adWrapper.displayRewardedVideo();
            }
        });
    }

    /**
     * 0 places the banner at the bottom, 1 at the top.
     */
    public static void showBannerAd(int position) {
        mInstance.adWrapper.showBannerAd(position);
    }

    public static void hideBannerAd() {
        mInstance.adWrapper.hideBannerAd();
    }

    /**
     * Starts an auto-matched two-player real-time game; onRoomConnected follows.
     */
    public static void startQuickGame() {
        // Auto-match with one opponent at minimum and at maximum and no exclusive bits gives a
        // two-player room.
        RoomConfig config = RoomConfig.builder(mInstance)
                .setMessageReceivedListener(mInstance)
                .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0))
                .build();
        // Returns without waiting; the room arrives later in onRoomConnected, because the builder
        // was given this activity as its update listener.
        Games.RealTimeMultiplayer.create(mInstance.playstoreHelper.getApiClient(), config);
    }

    /**
     * Keeps the room's state on the helper for MultiplayerManager; the participant listed first
     * is the server.
     */
    @Override
    public void onRoomConnected(int statusCode, Room room) {
        Log.d(TAG, "onRoomConnected: " + statusCode);
        // On failure the helper keeps any earlier room state and the manager is not told anything.
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            return;
        }
        playstoreHelper.currentRoom = room;
        playstoreHelper.mParticipants = room.getParticipants();
        // Translates the signed-in player's id into this room's participant id, which is what the
        // participant list holds.
        playstoreHelper.mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(playstoreHelper.getApiClient()));
        // True only when this player is first in the list; with participants [p_a, p_b] and mMyId
        // p_b, it passes false.
        multiplayerManager.setAsServer(playstoreHelper.mParticipants.get(0).getParticipantId().equals(playstoreHelper.mMyId));
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) {
        // Only the raw bytes are passed on; MultiplayerManager parses and validates them.
        multiplayerManager.messageRecieved(message.getMessageData());
    }
}
