/*
 * Describes one bound endpoint by an index, an InetAddress and a port; NetworkServer returns it as
 * its config.
 */
package app.transport;

import java.net.InetAddress;

public interface BoundAddress {

    int getIndex();

    InetAddress getAddress();

    int getPort();
}
