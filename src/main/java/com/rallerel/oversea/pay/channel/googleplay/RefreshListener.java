/*
 * Single-method callback; onRefresh takes no arguments and returns nothing.
 */
package com.rallerel.oversea.pay.channel.googleplay;

public interface RefreshListener {
    void onRefresh();
}
