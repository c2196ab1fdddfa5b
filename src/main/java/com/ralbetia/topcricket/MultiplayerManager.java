/*
 * Carries real-time multiplayer messages between native game code and Google Play Games. Outgoing
 * strings are encoded as UTF-8 and sent reliably to each room participant except the local player,
 * and each send is recorded under the token it returns. Delivery callbacks drop that record on
 * success, or resend to the failing participant until MAX_RESENDS is reached. Incoming bytes are
 * decoded, split on ':' into a numeric type and a payload, and passed to the native
 * updateWithMultiplayerData. The static sendMessage goes through mInstance, so a manager must be
 * constructed first.
 */
package com.ralbetia.topcricket;

import android.util.Log;

import com.art.game.leaderboard.PlaystoreHelper;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class MultiplayerManager implements RealTimeMultiplayer.ReliableMessageSentCallback {

    static String TAG = "Multiplayer Manager";
    protected PlaystoreHelper mHelper;
    AppActivity activity;
    /**
     * Set by each constructor call, so the static sendMessage always uses the most recently
     * created manager.
     */
    private static MultiplayerManager mInstance;
    
    /**
     * Keyed by the token returned from sendReliableMessage; an entry is removed when its token
     * reports back.
     */
    Map<Integer,MessageData> messageDataList;
    /**
     * Number of retries allowed after failures; with 3, a message is sent at most four times to a
     * recipient before its record is dropped.
     */
    static final int MAX_RESENDS = 3;
	
    MultiplayerManager(AppActivity act, PlaystoreHelper helper) {
        activity = act;
        mHelper = helper;
        mInstance = this;
        messageDataList = new HashMap<Integer, MessageData>();
    }
    
    public static native void updateWithMultiplayerData(int fromGameToRemote,String message);
    
    public static native void setAsMultiplayerServer(boolean isServer);
    
    public static void sendMessage(String message){
        mInstance.sendMessage(message.getBytes(Charset.forName("UTF-8")));
    }
    
    /**
     * One record per recipient per send, so a failure resends only to that participant; resends
     * starts at zero.
     */
    class MessageData{
    	int tokenId;
    	String participantId;
    	byte[] message;
    	int resends;
    }

    /**
     * Returns without sending when there is no helper or participant list; all records made by one
     * call share the same byte array.
     */
    void sendMessage(byte[] message) {
        int tokenId = -1;
        if(mHelper == null || mHelper.mParticipants == null)
            return;
        for (Participant p : mHelper.mParticipants) {
            if (p.getParticipantId().equals(mHelper.mMyId)) {
                continue;
            }
            tokenId = Games.RealTimeMultiplayer.sendReliableMessage(mHelper.getApiClient(), this,
                    message, mHelper.currentRoom.getRoomId(), p.getParticipantId());
            
            MessageData data = new MessageData();
            data.message = message;
            data.participantId = p.getParticipantId();
            data.tokenId = tokenId;
            messageDataList.put(tokenId, data);
        }
    }
    
    void messageRecieved(byte[] message){
        String msg = new String(message, Charset.forName("UTF-8"));
        // Only the first two fields are used: "3:run:out" passes 3 and "run", while "3:" splits to
        // a single field and is rejected below.
        String [] msgSplit = msg.split(":");
        
        Log.d(TAG, "messageRecieved: "+msgSplit[0]);
        
        if (msgSplit.length < 2) {
            Log.w(TAG, "messageRecieved: malformed message");
            return;
        }
        int fromGameToRemote;
        try {
            fromGameToRemote = Integer.parseInt(msgSplit[0]);
        } catch (NumberFormatException e) {
            Log.w(TAG, "messageRecieved: malformed message type");
            return;
        }
        
        updateWithMultiplayerData(fromGameToRemote, msgSplit[1]);
    }
    
    void setAsServer(boolean isServer){
    	setAsMultiplayerServer(isServer);
    }
    
    boolean isDebugBuild = false;

	@Override
	public void onRealTimeMessageSent(int statusCode, int tokenId,String participantId) {
		
		// resend on failure, otherwise forget the delivered message
		if(statusCode!=GamesStatusCodes.STATUS_OK){
			// Resends the stored bytes to the participant that failed only, at most MAX_RESENDS
			// times; the old token entry goes.
			MessageData data = messageDataList.remove(tokenId);
			if(data.resends < MAX_RESENDS){
				data.resends++;
				data.tokenId = Games.RealTimeMultiplayer.sendReliableMessage(mHelper.getApiClient(), this,
						data.message, mHelper.currentRoom.getRoomId(), data.participantId);
				messageDataList.put(data.tokenId, data);
			}
		}else if(statusCode == GamesStatusCodes.STATUS_OK){
			messageDataList.remove(tokenId);
		}
		
	}
}
