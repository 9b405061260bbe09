package com.rallerel.oversea.live.erlang;

import org.jetbrains.annotations.Nullable;

import backpress.BackConsumer;
import backpress.BackConsumerHost;

/**
 * A host that can also remove a consumer. Implementations must accept null.
 */
public interface BackConsumerRegistry extends BackConsumerHost {
    void removeBackConsumer(@Nullable BackConsumer consumer);
}
