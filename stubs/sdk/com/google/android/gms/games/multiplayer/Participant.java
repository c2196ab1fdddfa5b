package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games' Participant: a player as one room knows it.
 */
public class Participant {
    private final String participantId;

    public Participant(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantId() {
        return participantId;
    }
}
