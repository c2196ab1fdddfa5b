package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Games' real-time multiplayer, a game's server. create() fills a room with this
 * player and the auto-matched opponents asked for and reports it connected; a reliable message is
 * reported delivered, on the main thread, while its client is connected and its recipient is in
 * the room.
 */
public class RealTimeMultiplayer {
    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    private final Map<String, Room> rooms = new HashMap<String, Room>();
    private int lastToken;

    public void create(GoogleApiClient client, RoomConfig config) {
        List<String> playerIds = new ArrayList<String>();
        playerIds.add(Games.Players.getCurrentPlayerId(client));
        int opponents = config.getAutoMatchCriteria().getInt(RoomConfig.MIN_AUTOMATCH_PLAYERS);
        for (int i = 1; i <= opponents; i++) {
            playerIds.add("auto" + rooms.size() + "_" + i);
        }
        final Room room = new Room("room" + rooms.size(), playerIds);
        rooms.put(room.getRoomId(), room);
        // Play Games calls onRoomCreated and finds real opponents first; this stub connects the
        // room at once with made-up players.
        post(() -> config.getRoomUpdateListener().onRoomConnected(GamesStatusCodes.STATUS_OK, room));
    }

    public int sendReliableMessage(final GoogleApiClient client, final ReliableMessageSentCallback callback,
                                   byte[] messageData, final String roomId, final String recipientParticipantId) {
        if (!client.isConnected()) {
            return -1;
        }
        final int token = ++lastToken;
        post(() -> {
            Room room = rooms.get(roomId);
            boolean delivered = client.isConnected() && room != null
                    && room.getParticipants().stream().anyMatch(p -> p.getParticipantId().equals(recipientParticipantId));
            callback.onRealTimeMessageSent(delivered ? GamesStatusCodes.STATUS_OK
                    : GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED, token, recipientParticipantId);
        });
        return token;
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
