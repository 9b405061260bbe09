package com.cyvenor.mgfp.beacon;

/**
 * The callback a sender hands along with a beacon message, under the name some callers use for
 * {@link BeaconCallback}: the listener that handles the message passes its result to onResult.
 */
public interface BeaconListener<T> extends BeaconCallback<T> {
}
