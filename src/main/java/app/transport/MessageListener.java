/*
 * Callback pair for outgoing and incoming messages, one method per direction; either may reject a
 * message by throwing UnsupportedDataException.
 */
package app.transport;

import org.jupnp.model.UnsupportedDataException;

import messaging.IncomingMessage;
import messaging.OutgoingMessage;

public interface MessageListener {

    void onOutgoing(OutgoingMessage outgoingMessage) throws UnsupportedDataException;

    void onIncoming(IncomingMessage incomingMessage) throws UnsupportedDataException;
}
