package com.cyvenor.mgfp.moonbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Read access; get returns null where getOr returns defaultValue.
 */
public interface ReadableStore {

    <T> T getOr(@NonNull String key, T defaultValue);

    /** Same as {@link #getOr}. */
    default <T> T getOrDefault(@NonNull String key, T defaultValue) {
        return getOr(key, defaultValue);
    }

    @Nullable
    <T> T get(@NonNull String key);
}
