package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's AccessToken: the signed-in user, the permissions granted and
 * when they expire.
 */
public class AccessToken {
    /**
     * Kept only in memory, unlike the SDK, which also stores the current token on the device.
     */
    private static AccessToken currentAccessToken;

    private final String userId;
    private final Set<String> permissions;
    private final Date expires;

    public AccessToken(String userId, Collection<String> permissions, Date expires) {
        this.userId = userId;
        this.permissions = new HashSet<String>(permissions);
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
