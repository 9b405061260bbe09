/*
 * Runnable server bound to one network interface: start gets the interface, router, address
 * selector and datagram codec and may fail with InitializationException; getConfig returns its
 * BoundAddress and stop ends it.
 */
package app.transport;

import com.rallerel.oversea.lansaza.cling.transport.spi.InitializationException;

import java.net.NetworkInterface;

import org.jupnp.transport.Router;

public interface NetworkServer<C extends BoundAddress> extends Runnable {

    void start(NetworkInterface iface,
               Router router,
               NetworkAddressSelector networkAddressSelector,
               DatagramCodec datagramCodec)
            throws InitializationException;

    C getConfig();

    void stop();
}
