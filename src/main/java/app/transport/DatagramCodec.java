/*
 * Converts between UDP datagrams and message objects: encode turns a NotificationMessage2 into a
 * packet, and decode builds a ResponseMessage from a packet and a given local address. Both report
 * data they cannot handle as UnsupportedDataException.
 */
package app.transport;

import org.jupnp.model.UnsupportedDataException;
import com.rallerel.oversea.lansaza.cling.model.message.NotificationMessage2;
import com.rallerel.oversea.lansaza.cling.model.message.ResponseMessage;

import java.net.DatagramPacket;
import java.net.InetAddress;

public interface DatagramCodec {

    DatagramPacket encode(NotificationMessage2 notificationMessage)
            throws UnsupportedDataException;

    ResponseMessage decode(InetAddress localAddress, DatagramPacket datagramPacket)
            throws UnsupportedDataException;

}
