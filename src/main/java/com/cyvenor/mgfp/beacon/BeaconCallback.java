package com.cyvenor.mgfp.beacon;

/**
 * Carried by a beacon message whose sender wants an answer: the listener that handles the
 * message passes its result to {@link #onResult}.
 */
public interface BeaconCallback<T> {

    void onResult(T result);
}
