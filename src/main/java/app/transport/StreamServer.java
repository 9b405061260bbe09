/*
 * Runnable server bound to one InetAddress with a router; start may fail with
 * InitializationException, getPort reports the port and getConfig its StreamServerSettings.
 */
package app.transport;

import com.rallerel.oversea.lansaza.cling.transport.spi.InitializationException;

import java.net.InetAddress;

import org.jupnp.transport.Router;

public interface StreamServer<C extends StreamServerSettings> extends Runnable {

    void start(InetAddress bindAddress, Router router)
        throws InitializationException;

    int getPort();

    C getConfig();

    void stop();
}
