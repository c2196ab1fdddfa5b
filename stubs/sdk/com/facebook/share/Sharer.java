package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's Sharer.
 */
public interface Sharer {
    /**
     * No post id, unlike the SDK's Result.
     */
    final class Result {
    }
}
