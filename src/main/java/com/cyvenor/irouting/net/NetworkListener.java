/*
 * Contract for components that NetworkStateReceiver re-initialises by calling init.
 */
package com.cyvenor.irouting.net;

public interface NetworkListener {

    public boolean init();

    public String toString();
}
