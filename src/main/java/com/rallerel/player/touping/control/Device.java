/*
 * A device that exposes its underlying info object of type T.
 */
package com.rallerel.player.touping.control;

public interface Device<T> {
    T getDeviceInfo();
}
