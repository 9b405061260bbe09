/*
 * Stands in for a jUPnP router without touching the network. Each broadcast payload, incoming
 * datagram, outgoing datagram, stream request and protocol event is appended to its own list, and
 * the getters hand back those same lists. Stream requests are answered from a preset array walked
 * by responseIndex, or from createDefaultResponse when there is no array; both hooks return null
 * here, so only a subclass supplies real replies.
 */
package app.upnp;

import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.model.NetworkAddress;
import org.jupnp.model.message.IncomingDatagramMessage;
import org.jupnp.model.message.OutgoingDatagramMessage;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.transport.RouterException;
import com.rallerel.oversea.lansaza.cling.transport.spi.InitializationException;

import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.transport.Router;
import app.transport.ProtocolEvent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.enterprise.inject.Alternative;

@Alternative
public class StubRouter implements Router {

    public UpnpServiceConfiguration configuration;

    public ProtocolFactory protocolFactory;

    /**
     * Index of the last preset response handed out; -1 means none yet, so the first send reads
     * entry 0.
     */
    public int responseIndex = -1;

    public List<IncomingDatagramMessage> requests = new ArrayList<IncomingDatagramMessage>();
    public List<OutgoingDatagramMessage> responses = new ArrayList<OutgoingDatagramMessage>();
    public List<ProtocolEvent> subscriptions = new ArrayList<ProtocolEvent>();
    public List<StreamRequestMessage> received = new ArrayList<StreamRequestMessage>();
    public List<byte[]> payloads = new ArrayList<byte[]>();

    public StubRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory) {
        this.configuration = configuration;
        this.protocolFactory = protocolFactory;
    }

    @Override
    public void broadcast(byte[] bytes) {
        payloads.add(bytes);
    }

    /**
     * Returns the live list rather than a copy, so later broadcasts appear in it and a caller can
     * clear it.
     */
    public List<byte[]> getPayloads() {
        return payloads;
    }

    @Override
    public void received(IncomingDatagramMessage requestMessage) {
        requests.add(requestMessage);
    }

    public List<IncomingDatagramMessage> getRequests() {
        return requests;
    }

    @Override
    public void send(OutgoingDatagramMessage responseMessage) throws RouterException {
        responses.add(responseMessage);
    }

    public List<OutgoingDatagramMessage> getResponses() {
        return responses;
    }

    @Override
    public void received(ProtocolEvent subscription) {
        subscriptions.add(subscription);
    }

    public List<ProtocolEvent> getSubscriptions() {
        return subscriptions;
    }

    // Answers with the preset response at the next index, or the default response when none are preset
    @Override
    public StreamResponseMessage send(StreamRequestMessage message) throws RouterException {
        received.add(message);
        // The index moves before the lookup, so each call takes the next entry: after resetIndex,
        // three sends return entries 0, 1 and 2. The preset array needs one entry for every send
        // between resets.
        responseIndex++;
        if (getPresetResponses() != null) {
            return getPresetResponses()[responseIndex];
        } else {
            return createDefaultResponse(message);
        }
    }

    public List<StreamRequestMessage> getReceived() {
        return received;
    }

    /**
     * Start failures are swallowed rather than rethrown.
     */
    @Override
    public void handleStartFailure(InitializationException initializationException) throws InitializationException {
    }

    @Override
    public void shutdown() throws RouterException {
    }

    @Override
    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public ProtocolFactory getProtocolFactory() {
        return protocolFactory;
    }

    /**
     * Enabling and disabling change nothing and report false, and isEnabled is always false.
     */
    @Override
    public boolean disable() throws RouterException {
        return false;
    }

    @Override
    public boolean enable() throws RouterException {
        return false;
    }

    @Override
    public boolean isEnabled() throws RouterException {
        return false;
    }

    @Override
    public List<NetworkAddress> getActiveStreamServers(InetAddress inetAddress) throws RouterException {
        // Reports one stream server at the IPv4 loopback address on port 0, whatever address is
        // asked about; the literal address always parses, so the wrapping catch is not reached in
        // practice.
        try {
            return Arrays.asList(new NetworkAddress(InetAddress.getByName("127.0.0.1"), 0));
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }

    public StreamResponseMessage createDefaultResponse(StreamRequestMessage message) {
        return null;
    }

    /**
     * Null means there is no preset list, so send falls back to createDefaultResponse.
     */
    public StreamResponseMessage[] getPresetResponses() {
        return null;
    }

    public void resetIndex() {
        responseIndex = -1;
    }

}
