/*
 * Stand-in for com.twitter.sdk.android.core.TwitterException (Twitter Kit for Android, which no
 * registry serves any more).
 */
package com.twitter.sdk.android.core;

/** Why a Twitter request failed. */
public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
