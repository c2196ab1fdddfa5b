package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * Stand-in for Play Games' RoomConfig: who hears of the room and its messages, and the
 * auto-match criteria.
 */
public class RoomConfig {
    public static final String MIN_AUTOMATCH_PLAYERS = "min_automatch_players";

    private final Builder builder;

    private RoomConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public RoomUpdateListener getRoomUpdateListener() {
        return builder.roomUpdateListener;
    }

    public Bundle getAutoMatchCriteria() {
        return builder.autoMatchCriteria;
    }

    public static class Builder {
        private final RoomUpdateListener roomUpdateListener;
        private RealTimeMessageReceivedListener messageReceivedListener;
        private Bundle autoMatchCriteria;

        private Builder(RoomUpdateListener listener) {
            roomUpdateListener = listener;
        }

        /**
         * The listener is stored, but no getter returns it in this stub, unlike Play Games, whose
         * RoomConfig offers getMessageReceivedListener.
         */
        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            messageReceivedListener = listener;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
