/*
 * Full store contract. It adds keyed writes, per-key observers, take, and clear on top of the
 * plain and typed read methods.
 */
package com.cyvenor.mgfp.moonbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Store extends ReadableStore, TypedReadable {

    <T> void put(@NonNull String key, @Nullable T value, Observer2<T> observer);

    <T> void removeObserver(@NonNull String key, Observer2<T> observer);

    <T> boolean observe(@NonNull String key, Observer2<T> observer);

    @Nullable <T> T take(@NonNull String key);

    <T> void put(@NonNull String key, @Nullable T value);

    void clear();
}
