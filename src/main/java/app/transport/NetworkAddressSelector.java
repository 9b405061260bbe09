/*
 * Chooses which local interfaces and addresses the transport uses and answers questions about
 * them: network prefix, broadcast address, hardware address, TTL and a default address.
 */
package app.transport;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Iterator;

public interface NetworkAddressSelector {

    /**
     * Property names kept as plain string constants for limiting the interfaces and addresses in
     * use.
     */
    String USE_INTERFACES_PROPERTY = "org.fourthline.cling.network.useInterfaces";
    String USE_ADDRESSES_PROPERTY = "org.fourthline.cling.network.useAddresses";

    boolean isEnabled();

    InetAddress getDefaultAddress();

    int getTtl();

    Short getNetworkPrefix(InetAddress boundAddress);

    Iterator<InetAddress> getAddresses();

    Iterator<NetworkInterface> getInterfaces();

    int getInterfaceCount();

    void refresh();

    byte[] getHardwareAddress(InetAddress address);

    InetAddress getBroadcastAddress(InetAddress boundAddress);

    /**
     * Takes an interface, an IPv6 flag and a related address, and may throw IllegalStateException.
     */
    InetAddress findAddress(NetworkInterface networkInterface, boolean ipv6, InetAddress relatedAddress)
        throws IllegalStateException;
}
