/*
 * Read-only keyed lookup: get returns a value or null, and getOr returns a fallback.
 */
package com.cyvenor.mgfp.moonbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ReadableStore {

    <T> T getOr(@NonNull String key, T defaultValue);

    @Nullable
    <T> T get(@NonNull String key);
}
