/*
 * Runnable UDP server: start binds it to an address with a router and a DatagramCodec, send pushes
 * a NotificationMessage2 out, receive takes in a DatagramPacket, and stop ends it. start may fail
 * with InitializationException, and getConfig returns its ServerSettings.
 */
package app.transport;

import com.rallerel.oversea.lansaza.cling.model.message.NotificationMessage2;
import com.rallerel.oversea.lansaza.cling.transport.spi.InitializationException;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.jupnp.transport.Router;

public interface UdpServer<C extends ServerSettings> extends Runnable {

    void start(InetAddress bindAddress, Router router, DatagramCodec messageHandler)
            throws InitializationException;

    void send(NotificationMessage2 serverJoined);

    C getConfig();

    void stop();

    void receive(DatagramPacket received);
}
