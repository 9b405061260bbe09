package com.cyvenor.mgfp.beacon;

import androidx.annotation.NonNull;

/**
 * The observing side of one beacon channel, held by the channel for those that only listen.
 */
public class ChannelObservable {

    @NonNull
    public final BeaconCore.EventChannel<?> channel;

    public ChannelObservable(@NonNull BeaconCore.EventChannel<?> channel) {
        this.channel = channel;
    }
}
