/*
 * Single-method callback; implementers receive onComplete with no arguments.
 */
package com.rallerel.oversea.live.erlang.detail.secondary;

public interface ErlangGuideCallback {
    void onComplete();
}
