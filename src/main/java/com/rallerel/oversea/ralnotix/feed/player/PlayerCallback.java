/*
 * Callback with one method for success and one for failure; neither carries any data.
 */
package com.rallerel.oversea.ralnotix.feed.player;

public interface PlayerCallback {
    void onSuccess();

    void onFailed();
}
