/*
 * Stand-in for com.twitter.sdk.android.core.Result (Twitter Kit for Android, which no registry
 * serves any more).
 */
package com.twitter.sdk.android.core;

/**
 * The data of a successful Twitter request.
 *
 * @param <T> the type of the data
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
