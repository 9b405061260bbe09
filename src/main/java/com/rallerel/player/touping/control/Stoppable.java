/*
 * Anything that can be halted through a single no-argument stop call.
 */
package com.rallerel.player.touping.control;

public interface Stoppable {
    void stop();
}
