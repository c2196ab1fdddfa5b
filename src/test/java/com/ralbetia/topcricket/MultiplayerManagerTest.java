package com.ralbetia.topcricket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.art.game.leaderboard.PlaystoreHelper;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.ralbetia.game.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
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
        AppActivity.startQuickGame();
        AdWrapperTest.idle();
        opponent = helper.mParticipants.get(helper.mParticipants.get(0).getParticipantId().equals(helper.mMyId) ? 1 : 0)
                .getParticipantId();
    }

    @Test
    public void aConnectedRoomSetsTheHelperAndTellsTheGameWhetherItIsTheServer() {
        assertEquals(2, helper.mParticipants.size());
        assertEquals(helper.currentRoom.getParticipants(), helper.mParticipants);
        assertNotEquals(opponent, helper.mMyId);
        boolean server = helper.mParticipants.get(0).getParticipantId().equals(helper.mMyId);
        assertEquals(List.of("setAsMultiplayerServer(" + server + ")"), NativeGame.calls);
    }

    @Test
    public void sendMessageGoesToTheOtherPlayerUntilDelivered() {
        MultiplayerManager.sendMessage("3:120");
        assertEquals(1, manager.messageDataList.size());
        MultiplayerManager.MessageData data = manager.messageDataList.values().iterator().next();
        assertEquals(opponent, data.participantId);
        assertArrayEquals("3:120".getBytes(StandardCharsets.UTF_8), data.message);
        AdWrapperTest.idle();
        assertTrue(manager.messageDataList.isEmpty());
    }

    @Test
    public void aFailedDeliveryIsSentAgain() {
        MultiplayerManager.sendMessage("3:120");
        int token = manager.messageDataList.keySet().iterator().next();
        manager.onRealTimeMessageSent(GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED, token, opponent);
        assertEquals(2, manager.messageDataList.size());
        for (MultiplayerManager.MessageData data : manager.messageDataList.values()) {
            assertEquals(opponent, data.participantId);
            assertArrayEquals("3:120".getBytes(StandardCharsets.UTF_8), data.message);
        }
    }

    @Test
    public void receivedMessagesReachTheGameAndMalformedOnesAreDropped() {
        NativeGame.calls.clear();
        for (String message : new String[] {"2:44", "244", "two:44"}) {
            activity.onRealTimeMessageReceived(new RealTimeMessage(opponent, message.getBytes(StandardCharsets.UTF_8)));
        }
        assertEquals(List.of("updateWithMultiplayerData(2, 44)"), NativeGame.calls);
    }
}
