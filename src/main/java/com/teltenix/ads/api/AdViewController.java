/*
 * Contract for showing an ad of type T in a view: attach it directly, with a touch region, or
 * under a string key, optionally after a delay, then detach, release or stop it.
 */
package com.teltenix.ads.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.mgutil.TouchRect;

public interface AdViewController<T> {
    void attach(@NonNull T ad);
    void attachWithCallback(@NonNull T ad,TouchRect touchRect);
    void attachByUrl(final String key,@NonNull T ad);
    void attachByUrlWithDelay(final String key,@NonNull T ad,final int delayTime);
    void detach();
    void detachView(@NonNull T ad);
    void detachByUrl(final String key,@Nullable T ad);
    void release(@NonNull T ad);
    void releaseByUrl(final String key,@Nullable T ad);
    void stop();
}
