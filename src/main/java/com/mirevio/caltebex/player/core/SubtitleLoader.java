/*
 * Contract for loaders that fetch a PlayData asynchronously and report it through LoadCallback's
 * onSuccess or onError.
 */
package com.mirevio.caltebex.player.core;

/**
 * 异步加载 {@link PlayData} 的抽象。
 */
public abstract class SubtitleLoader {

    public abstract String getName();

    public abstract void load(LoadCallback<PlayData> callback);

    /** 异步加载回调 */
    public interface LoadCallback<T> {
        void onSuccess(T data);
        void onError(Throwable t);
    }
}
