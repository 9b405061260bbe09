/*
 * Extends the Android router so that each overridden method calls the parent inside a try that
 * catches both Exception and Error. On a catch it prints the stack trace and returns a fallback
 * instead of throwing: false for boolean methods, null for send and the getters, an empty list for
 * active stream servers, and nothing for void methods. Without the printed trace, callers cannot
 * tell a failure from a genuine false, null or empty answer.
 */
package upnp.advice;

import android.content.Context;
import android.net.NetworkInfo;

import com.rallerel.oversea.lansaza.cling.android.AndroidRouter;
import org.jupnp.transport.spi.UpnpStream;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.model.NetworkAddress;
import org.jupnp.model.message.IncomingDatagramMessage;
import org.jupnp.model.message.OutgoingDatagramMessage;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.EnableRouter;
import org.jupnp.transport.DisableRouter;
import org.jupnp.protocol.ProtocolFactory;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class ErrorTolerantUpnpService extends AndroidRouter {
    /**
     * The constructor is the one member left unwrapped, so an InitializationException from the
     * parent still reaches whoever builds this router.
     */
    public ErrorTolerantUpnpService(UpnpServiceConfiguration configuration, ProtocolFactory clingConfiguration, Context context) throws InitializationException {
        super(configuration, clingConfiguration, context);
    }

    @Override
    public boolean enableWiFi() {
        try {
            return super.enableWiFi();
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
        // Fallback when the parent threw; it cannot be told apart from the parent itself returning
        // false.
        return false;
    }

    @Override
    public void unregisterBroadcastReceiver() {
        try {
            super.unregisterBroadcastReceiver();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean enable(EnableRouter registryEvent) {
        try {
            return super.enable(registryEvent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Same fallback rule: a failure while enabling with the event reads as a plain false.
        return false;
    }

    @Override
    public boolean disable(DisableRouter registryUpdate) {
        try {
            return super.disable(registryUpdate);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void received(IncomingDatagramMessage notificationMessage2) {
        try {
            // A datagram whose handling throws is dropped after the trace; this method never
            // rethrows.
            super.received(notificationMessage2);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public StreamResponseMessage send(StreamRequestMessage searchMessage) {
        try {
            return super.send(searchMessage);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // null stands in for a failed response, so callers of this send must null-check the result
        // before reading it.
        return null;
    }

    @Override
    public void send(OutgoingDatagramMessage responseMessage) {
        try {
            // A failed outgoing datagram is printed and the call returns normally, with no retry.
            super.send(responseMessage);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean enable() {
        try {
            return super.enable();
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<NetworkAddress> getActiveStreamServers(InetAddress inetAddress) {
        try {
          return super.getActiveStreamServers(inetAddress);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // A new empty list, not null, so callers can iterate the result even after a failure.
        return new ArrayList<NetworkAddress>();
    }

    @Override
    public boolean disable() {
        try {
            return super.disable();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public UpnpServiceConfiguration getConfiguration() {
        try {
            return super.getConfiguration();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // null if the parent getter threw; code that chains calls on the configuration would then
        // get a NullPointerException.
        return null;
    }

    @Override
    public ProtocolFactory getProtocolFactory() {
        try {
           return super.getProtocolFactory();
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
        return null;
    }

    @Override
    public void handleStartFailure(InitializationException initializationException) {
        try {
            // Start-failure handling is itself guarded, so a throw while handling the original
            // exception is printed and swallowed too.
            super.handleStartFailure(initializationException);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void received(UpnpStream protocolEvent) {
        try {
            super.received(protocolEvent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void broadcast(byte[] bytes) {
        try {
            super.broadcast(bytes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lock(Lock lock) {
        try {
            // If the parent throws, the caller proceeds as though the lock call returned and
            // cannot learn here whether the lock was taken.
            super.lock(lock);
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
    }

    @Override
    public void lock(Lock lock, int i) {
        try {
            super.lock(lock, i);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAddressBasedTransports(Iterator<InetAddress> iterator) {
        try {
            super.startAddressBasedTransports(iterator);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        try {
            return super.isEnabled();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void unlock(Lock lock) {
        try {
            // A throw from the parent unlock is swallowed, so the caller cannot tell whether the
            // lock was released.
            super.unlock(lock);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    @Override
    public void shutdown() {
        try {
            // A shutdown that throws part way is printed and returns normally, giving no signal
            // that it is incomplete.
            super.shutdown();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the next two network-type checks fall back to false, so after a failure none of
     * mobile, WiFi or Ethernet is reported.
     */
    @Override
    public boolean isMobile() {
        try {
            return super.isMobile();
        } catch (Exception | Error e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        try {
            return super.getNetworkInfo();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // null if the parent threw, so callers must handle a missing NetworkInfo.
        return null;
    }

    @Override
    public boolean isWifi() {
        try {
            return super.isWifi();
        } catch (Exception | Error e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isEthernet() {
        try {
            return super.isEthernet();
        } catch (Exception | Error e){
            e.printStackTrace();
        }
        return false;
    }
}
