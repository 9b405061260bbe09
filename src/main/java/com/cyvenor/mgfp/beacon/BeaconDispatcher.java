package com.cyvenor.mgfp.beacon;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hands out beacon channels: one channel per message class and lifecycle owner, dropped when
 * the owner is destroyed.
 */
public final class BeaconDispatcher {

    private BeaconDispatcher() {
    }

    /**
     * The channel of {@code type} messages within {@code owner}.
     */
    public static <M extends BeaconBuilder> BeaconSender<M> get(@NonNull LifecycleOwner owner, @NonNull Class<M> type) {
        return BeaconCore.getInstance().getChannel(owner, type);
    }

    /**
     * The channel of {@code type} messages shared under {@code key}.
     */
    public static <M extends BeaconBuilder> BeaconSender<M> get(@NonNull String key, @NonNull Class<M> type) {
        return BeaconCore.getInstance().getChannelByKey(key, type);
    }

    /**
     * The process-wide channel of {@code type} messages, shared under the class's name.
     */
    public static <M extends BeaconBuilder> BeaconSender<M> get(@NonNull Class<M> type) {
        return get(type.getName(), type);
    }
}
