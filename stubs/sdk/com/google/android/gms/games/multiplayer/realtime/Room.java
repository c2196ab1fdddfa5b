/*
 * A class built from player ids in this stub, unlike Play Games, where Room is an interface.
 */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

/**
 * Stand-in for Play Games' Room: its players' participants, listed in the order of their ids.
 */
public class Room {
    private final String roomId;
    private final ArrayList<Participant> participants = new ArrayList<Participant>();

    public Room(String roomId, Collection<String> playerIds) {
        this.roomId = roomId;
        for (String playerId : new TreeSet<String>(playerIds)) {
            participants.add(new Participant("p_" + playerId));
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public String getParticipantId(String playerId) {
        for (Participant participant : participants) {
            if (participant.getParticipantId().equals("p_" + playerId)) {
                return participant.getParticipantId();
            }
        }
        return null;
    }
}
