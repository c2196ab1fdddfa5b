/*
 * Robolectric shadows that replace the game's native methods on three app classes; each records
 * its call as "name(arguments)" in calls and prints it, and passes nothing on to native code.
 */
package com.ralbetia.game;

import com.ralbetia.topcricket.AdmobIntegration;
import com.ralbetia.topcricket.FacebookAppIntegration;
import com.ralbetia.topcricket.MultiplayerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native game engine behind the Java classes' native methods: Robolectric
 * shadows, listed in robolectric.properties, that print and record each call, as
 * "name(arguments)", so a run shows what reached the game.
 */
public final class NativeGame {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void record(String name, Object... arguments) {
        String call = name + "(" + Arrays.deepToString(arguments).replaceAll("^\\[|\\]$", "") + ")";
        System.out.println("native game: " + call);
        calls.add(call);
    }

    @Implements(AdmobIntegration.class)
    public static class Admob {
        @Implementation
        protected static void rewardSuccess(boolean success) {
            record("rewardSuccess", success);
        }
    }

    @Implements(FacebookAppIntegration.class)
    public static class Facebook {
        @Implementation
        protected static void onFacebookSignIn(boolean state) {
            record("onFacebookSignIn", state);
        }

        @Implementation
        protected static void onProfilePicUrlRecieved(int state, String uri) {
            record("onProfilePicUrlRecieved", state, uri);
        }

        @Implementation
        protected static void setUserProfilePicId(String id) {
            record("setUserProfilePicId", id);
        }

        @Implementation
        protected static void setFacebookUserName(String name) {
            record("setFacebookUserName", name);
        }

        @Implementation
        protected static void sendFacebookLeaderboardScores(String name, String uri, String score, int totalFriends) {
            record("sendFacebookLeaderboardScores", name, uri, score, totalFriends);
        }
    }

    @Implements(MultiplayerManager.class)
    public static class Multiplayer {
        @Implementation
        protected static void updateWithMultiplayerData(int fromGameToRemote, String message) {
            record("updateWithMultiplayerData", fromGameToRemote, message);
        }

        @Implementation
        protected static void setAsMultiplayerServer(boolean isServer) {
            record("setAsMultiplayerServer", isServer);
        }
    }
}
