package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Play Games' RoomUpdateListener.
 */
public interface RoomUpdateListener {
    void onRoomConnected(int statusCode, Room room);
}
