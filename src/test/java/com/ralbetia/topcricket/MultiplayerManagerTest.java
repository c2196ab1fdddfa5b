/*
 * Starts AppActivity, runs a quick game so the connected room fills the shared PlaystoreHelper,
 * and checks MultiplayerManager's side. Sent messages stay in messageDataList until a delivery
 * report removes them, and failed deliveries are resent to the same participant a bounded number
 * of times. Incoming "number:text" messages reach the game, and malformed ones are dropped.
 */
package com.ralbetia.topcricket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.art.game.leaderboard.PlaystoreHelper;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.ralbetia.game.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerManagerTest {
    AppActivity activity;
    PlaystoreHelper helper;
    MultiplayerManager manager;
    String opponent;

    @Before
    public void startQuickGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        helper = activity.playstoreHelper;
        manager = activity.multiplayerManager;
        NativeGame.calls.clear();
        // The room callback comes through queued work, so the helper is filled only after idle.
        AppActivity.startQuickGame();
        AdWrapperTest.idle();
        // With two participants, the opponent is whichever entry is not this player.
        opponent = helper.mParticipants.get(helper.mParticipants.get(0).getParticipantId().equals(helper.mMyId) ? 1 : 0)
                .getParticipantId();
    }

    @Test
    public void aConnectedRoomSetsTheHelperAndTellsTheGameWhetherItIsTheServer() {
        assertEquals(2, helper.mParticipants.size());
        assertEquals(helper.currentRoom.getParticipants(), helper.mParticipants);
        assertNotEquals(opponent, helper.mMyId);
        boolean server = helper.mParticipants.get(0).getParticipantId().equals(helper.mMyId);
        // The connected room tells the game exactly once whether this player, being first in the
        // list, is the server.
        assertEquals(List.of("setAsMultiplayerServer(" + server + ")"), NativeGame.calls);
    }

    @Test
    public void sendMessageGoesToTheOtherPlayerUntilDelivered() {
        // The message is encoded as UTF-8 and queued under a token for the single opponent.
        MultiplayerManager.sendMessage("3:120");
        assertEquals(1, manager.messageDataList.size());
        MultiplayerManager.MessageData data = manager.messageDataList.values().iterator().next();
        assertEquals(opponent, data.participantId);
        assertArrayEquals("3:120".getBytes(StandardCharsets.UTF_8), data.message);
        // Idling delivers the delivery report, which removes the entry.
        AdWrapperTest.idle();
        assertTrue(manager.messageDataList.isEmpty());
    }

    @Test
    public void aFailedDeliveryIsSentAgainToThatPlayerOnlyAndNotForever() {
        // The list is copied before adding so the room's own list is left alone; sends to p_gone
        // are failed by hand below.
        helper.mParticipants = new ArrayList<Participant>(helper.mParticipants);
        helper.mParticipants.add(new Participant("p_gone"));
        MultiplayerManager.sendMessage("3:120");
        int failures = 0;
        // Each pass fails the current send to p_gone, which is expected to come back under a new
        // token; the cap of 10 stops the loop if resends never end.
        for (MultiplayerManager.MessageData gone; (gone = sentTo("p_gone")) != null && failures < 10; failures++) {
            // Two entries: the opponent's, still undelivered because the loop never idles, and
            // p_gone's.
            assertEquals(2, manager.messageDataList.size());
            assertArrayEquals("3:120".getBytes(StandardCharsets.UTF_8), gone.message);
            manager.onRealTimeMessageSent(GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED, gone.tokenId, "p_gone");
        }
        // The original send plus MAX_RESENDS resends fail before the entry is dropped.
        assertEquals(1 + MultiplayerManager.MAX_RESENDS, failures);
        assertEquals(1, manager.messageDataList.size());
        assertEquals(opponent, manager.messageDataList.values().iterator().next().participantId);
    }

    MultiplayerManager.MessageData sentTo(String participantId) {
        for (MultiplayerManager.MessageData data : manager.messageDataList.values()) {
            if (data.participantId.equals(participantId)) {
                return data;
            }
        }
        return null;
    }

    @Test
    public void receivedMessagesReachTheGameAndMalformedOnesAreDropped() {
        NativeGame.calls.clear();
        for (String message : new String[] {"2:44", "244", "two:44"}) {
            // Only "2:44" has a colon and a number before it; "244" and "two:44" are expected to
            // reach nothing.
            activity.onRealTimeMessageReceived(new RealTimeMessage(opponent, message.getBytes(StandardCharsets.UTF_8)));
        }
        assertEquals(List.of("updateWithMultiplayerData(2, 44)"), NativeGame.calls);
    }
}
