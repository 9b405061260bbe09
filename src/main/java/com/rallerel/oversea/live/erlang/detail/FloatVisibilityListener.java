package com.rallerel.oversea.live.erlang.detail;

import entry.AdHandler;

/**
 * Told when a live room's entry is to be shown or hidden as its floating layers come and go: the
 * same callback as {@link AdHandler}.
 */
public interface FloatVisibilityListener extends AdHandler {
}
