/*
 * Implements the jUPnP protocol factory so that it creates nothing: the service accessor and every
 * factory method return null, both for the protocols that send and for those that handle incoming
 * messages. Any caller that goes on to use a returned protocol has to cope with null itself.
 */
package app.upnp;

import org.jupnp.UpnpService;
import org.jupnp.model.message.IncomingDatagramMessage;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.protocol.ProtocolCreationException;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.protocol.async.SendingNotificationAlive;
import org.jupnp.protocol.async.SendingNotificationByebye;
import org.jupnp.protocol.async.SendingSearch;
import org.jupnp.model.gena.LocalGENASubscription;
import org.jupnp.model.gena.RemoteGENASubscription;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.protocol.ReceivingAsync;
import org.jupnp.protocol.ReceivingSync;
import org.jupnp.protocol.sync.SendingAction;
import org.jupnp.protocol.sync.SendingEvent;
import org.jupnp.protocol.sync.SendingRenewal;
import org.jupnp.protocol.sync.SendingSubscribe;
import org.jupnp.protocol.sync.SendingUnsubscribe;

import java.net.URL;

import javax.enterprise.inject.Alternative;

/**
 * Marked as a CDI alternative, so an injection container picks it only where alternatives are
 * enabled.
 */
@Alternative
public class NullProtocolFactory implements ProtocolFactory {
    /**
     * No service is tied to this factory, so the value is null.
     */
    @Override
    public UpnpService getUpnpService() {
        return null;
    }

    @Override
    public SendingSearch createSendingSearch(UpnpHeader header, int mx) {
        return null;
    }

    @Override
    public SendingAction createSendingAction(ActionInvocation operation, URL url) {
        return null;
    }

    @Override
    public SendingNotificationByebye createSendingNotificationByebye(LocalDevice serviceRequest) {
        return null;
    }

    /**
     * Declared to throw ProtocolCreationException but never throws; incoming datagrams get no
     * handler.
     */
    @Override
    public ReceivingAsync createReceivingAsync(IncomingDatagramMessage message) throws ProtocolCreationException {
        return null;
    }

    /**
     * The same holds for incoming stream requests: no exception and no synchronous handler.
     */
    @Override
    public ReceivingSync createReceivingSync(StreamRequestMessage message) throws ProtocolCreationException {
        return null;
    }

    @Override
    public SendingNotificationAlive createSendingNotificationAlive(LocalDevice serviceRequest) {
        return null;
    }

    /**
     * Subscribing, renewing and unsubscribing all yield null, so no GENA exchange can begin from
     * this factory.
     */
    @Override
    public SendingSubscribe createSendingSubscribe(RemoteGENASubscription subscription) {
        return null;
    }

    @Override
    public SendingRenewal createSendingRenewal(RemoteGENASubscription subscription) {
        return null;
    }

    @Override
    public SendingUnsubscribe createSendingUnsubscribe(RemoteGENASubscription subscription) {
        return null;
    }

    @Override
    public SendingEvent createSendingEvent(LocalGENASubscription subscription) {
        return null;
    }
}
