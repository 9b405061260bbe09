package upnp.advice;

import android.content.Context;
import android.net.NetworkInfo;

import app.network3.Router;
import app.transport.ProtocolEvent;
import com.rallerel.oversea.lansaza.cling.UpnpConfiguration;
import com.rallerel.oversea.lansaza.cling.model.RemoteDeviceModel;
import com.rallerel.oversea.lansaza.cling.model.message.NotificationMessage2;
import com.rallerel.oversea.lansaza.cling.model.message.ResponseMessage;
import com.rallerel.oversea.lansaza.cling.model.message.SearchMessage;
import com.rallerel.oversea.lansaza.cling.model.message.SearchResponse;
import com.rallerel.oversea.lansaza.cling.transport.spi.InitializationException;
import registry.RegistryEvent;
import registry.RegistryUpdate;
import config.ClingConfiguration;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Every override forwards to Router and catches any Exception or Error. It prints the stack trace
 * and returns a fallback: false, null, an empty list, or nothing. A failure never reaches the
 * caller.
 */
public class ErrorTolerantUpnpService extends Router {
    public ErrorTolerantUpnpService(UpnpConfiguration configuration, ClingConfiguration clingConfiguration, Context context) throws InitializationException {
        super(configuration, clingConfiguration, context);
    }

    /**
     * False means either not enabled or failed, and the caller cannot tell which.
     */
    @Override
    public boolean enableWifi() {
        try {
            return super.enableWifi();
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
        return false;
    }

    @Override
    public void unregisterReceiver() {
        try {
            super.unregisterReceiver();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleRegistryEvent(RegistryEvent registryEvent) {
        try {
            return super.handleRegistryEvent(registryEvent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean handleRegistryUpdate(RegistryUpdate registryUpdate) {
        try {
            return super.handleRegistryUpdate(registryUpdate);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void receiveNotification(NotificationMessage2 notificationMessage2) {
        try {
            super.receiveNotification(notificationMessage2);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public SearchResponse sendSearch(SearchMessage searchMessage) {
        try {
            return super.sendSearch(searchMessage);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // A null here also means the search threw, so callers must check before use.
        return null;
    }

    @Override
    public void sendResponse(ResponseMessage responseMessage) {
        try {
            super.sendResponse(responseMessage);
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
    public List<RemoteDeviceModel> getRemoteDeviceModels(InetAddress inetAddress) {
        try {
          return super.getRemoteDeviceModels(inetAddress);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // A fresh empty list is returned on failure, never null, so callers can iterate directly.
        return new ArrayList<RemoteDeviceModel>();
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
    public UpnpConfiguration getConfiguration() {
        try {
            return super.getConfiguration();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Null on failure, so callers reading the configuration must check it.
        return null;
    }

    @Override
    public ClingConfiguration getClingConfiguration() {
        try {
           return super.getClingConfiguration();
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
        // Null on failure, so check before use.
        return null;
    }

    @Override
    public void handleInitializationException(InitializationException initializationException) {
        // An exception raised while handling an initialization failure is also only logged.
        try {
            super.handleInitializationException(initializationException);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleProtocolEvent(ProtocolEvent protocolEvent) {
        try {
            super.handleProtocolEvent(protocolEvent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendBytes(byte[] bytes) {
        try {
            super.sendBytes(bytes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lock(Lock lock) {
        try {
            // A failure while locking is only logged, so a normal return does not prove the lock
            // was taken.
            super.lock(lock);
        } catch (Exception | Error e) {
           e.printStackTrace();
        }
    }

    @Override
    public void lockWithTimeout(Lock lock, int i) {
        try {
            // Any failure is only logged, so the caller cannot tell whether the lock was acquired.
            super.lockWithTimeout(lock, i);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAddressTransports(Iterator<InetAddress> iterator) {
        try {
            super.startAddressTransports(iterator);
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
            super.unlock(lock);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    @Override
    public void shutdown() {
        try {
            // Shutdown always returns normally, so callers carry on as if it finished.
            super.shutdown();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * False on failure, which reads the same as being on another network type.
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
        // Null on failure, so check before reading the network state.
        return null;
    }

    @Override
    public boolean isWifi() {
        // False on failure, which is indistinguishable from not being on Wi-Fi.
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
            // False on failure, which is indistinguishable from not being on Ethernet.
            return super.isEthernet();
        } catch (Exception | Error e){
            e.printStackTrace();
        }
        return false;
    }
}
