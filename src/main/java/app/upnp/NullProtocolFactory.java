package app.upnp;

import com.rallerel.oversea.lansaza.cling.UpnpService;
import com.rallerel.oversea.lansaza.cling.model.message.IncomingDatagramMessage;
import com.rallerel.oversea.lansaza.cling.model.message.StreamRequestMessage;
import com.rallerel.oversea.lansaza.cling.model.message.header.UpnpHeader;
import com.rallerel.oversea.lansaza.cling.protocol.ProtocolCreationException;

import app.action.ActionInvocation;
import app.async.SendingNotificationAlive;
import app.async.SendingNotificationByebye;
import app.async.SendingSearch;
import app.gena.LocalSubscription;
import app.gena.RemoteSubscription;
import app.meta.ServiceRequest;
import app.protocol.ClingConfiguration;
import app.protocol.ReceivingAsync;
import app.protocol.ReceivingSync;
import app.sync.SendingAction;
import app.sync.SendingEvent;
import app.sync.SendingRenewal;
import app.sync.SendingSubscribe;
import app.sync.SendingUnsubscribe;

import java.net.URL;

import javax.enterprise.inject.Alternative;

/**
 * Protocol factory whose every method returns null. No search, action, notification, subscription,
 * event or receiving protocol is ever created through it. It is a CDI alternative, so it is only
 * injected where selected.
 */
@Alternative
public class NullProtocolFactory implements ClingConfiguration {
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
    public SendingNotificationByebye createSendingNotificationByebye(ServiceRequest serviceRequest) {
        return null;
    }

    @Override
    public ReceivingAsync createReceivingAsync(IncomingDatagramMessage message) throws ProtocolCreationException {
        return null;
    }

    @Override
    public ReceivingSync createReceivingSync(StreamRequestMessage message) throws ProtocolCreationException {
        return null;
    }

    @Override
    public SendingNotificationAlive createSendingNotificationAlive(ServiceRequest serviceRequest) {
        return null;
    }

    @Override
    public SendingSubscribe createSendingSubscribe(RemoteSubscription subscription) {
        return null;
    }

    @Override
    public SendingRenewal createSendingRenewal(RemoteSubscription subscription) {
        return null;
    }

    @Override
    public SendingUnsubscribe createSendingUnsubscribe(RemoteSubscription subscription) {
        return null;
    }

    @Override
    public SendingEvent createSendingEvent(LocalSubscription subscription) {
        return null;
    }
}
