/*
 * Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit for Android, which no
 * registry serves any more).
 */
package com.twitter.sdk.android.core;

/** A signed-in Twitter user: its id and token. */
public class TwitterSession {

    private final long userId;
    private final TwitterAuthToken authToken;

    public TwitterSession(long userId, TwitterAuthToken authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }

    public long getUserId() {
        return userId;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
