/*
 * Receives four kinds of protocol traffic, each with its CallContext: requests and responses
 * arrive as ControlMessage, and events and errors as EventMessage. Any method may reject its
 * message with UnsupportedDataException.
 */
package app.transport;

import org.jupnp.model.UnsupportedDataException;

import control.ControlMessage;
import control.EventMessage;
import invocation.CallContext;

public interface ProtocolVisitor {

    void handleRequest(ControlMessage requestMessage, CallContext context)
            throws UnsupportedDataException;

    void handleResponse(ControlMessage responseMessage, CallContext context)
            throws UnsupportedDataException;

    void handleEvent(EventMessage eventMessage, CallContext context)
            throws UnsupportedDataException;

    void handleError(EventMessage eventMessage, CallContext context)
            throws UnsupportedDataException;
}
