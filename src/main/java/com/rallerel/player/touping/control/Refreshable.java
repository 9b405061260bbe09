/*
 * Anything that can be told to refresh through one no-argument call.
 */
package com.rallerel.player.touping.control;

public interface Refreshable {
    void refresh();
}
