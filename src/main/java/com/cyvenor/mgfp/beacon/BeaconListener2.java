package com.cyvenor.mgfp.beacon;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * A listener of a beacon channel. A listener that names a message type in
 * {@link #observerType()} receives only messages of that type (and messages without a type).
 */
public interface BeaconListener2<M> extends Observer<M> {

    /**
     * The only message type this listener takes; null or "" for every type.
     */
    @Nullable
    default String observerType() {
        return null;
    }
}
