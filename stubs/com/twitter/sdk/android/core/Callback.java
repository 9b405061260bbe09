/*
 * Stand-in for com.twitter.sdk.android.core.Callback (Twitter Kit for Android, which no registry
 * serves any more).
 */
package com.twitter.sdk.android.core;

/**
 * Told the outcome of a Twitter request.
 *
 * @param <T> the type of the data a successful request gives
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
