package com.cyvenor.mgfp.moonbox;

import androidx.annotation.NonNull;

/**
 * Typed read access: each getter gives the default (or false, "" and zero in the short forms)
 * for a missing key, a null value or a value of another type.
 */
public interface TypedReadable {

    boolean getBoolean(@NonNull String key, boolean defaultValue);

    int getInt(@NonNull String key, int defaultValue);

    long getLong(@NonNull String key, long defaultValue);

    float getFloat(@NonNull String key, float defaultValue);

    String getString(@NonNull String key, String defaultValue);

    boolean getFlag(@NonNull String key);

    int getIntOrZero(@NonNull String key);

    long getLongOrZero(@NonNull String key);

    float getFloatOrZero(@NonNull String key);

    String getStringOrEmpty(@NonNull String key);
}
