/*
 * Adds to BackPressedHost a way to take a BackPressedConsumer off the host; the consumer argument
 * may be null.
 */
package com.rallerel.oversea.live.erlang;

import org.jetbrains.annotations.Nullable;

import backpress.BackPressedConsumer;
import backpress.BackPressedHost;

public interface BackConsumerRegistry extends BackPressedHost {
    void removeBackConsumer(@Nullable BackPressedConsumer consumer);
}
