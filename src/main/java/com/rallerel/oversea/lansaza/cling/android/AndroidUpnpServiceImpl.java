package com.rallerel.oversea.lansaza.cling.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.registry.Registry;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.jetty.JettyStreamClientImpl;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.StreamClient;

/**
 * An Android service that runs a UPnP stack (control point, registry, router) while it is
 * created. Clients bind to it and get the stack through {@link UpnpBinder}.
 */
public class AndroidUpnpServiceImpl extends Service {

    protected UpnpServiceImpl upnpService;
    protected UpnpBinder binder = new UpnpBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        final Context context = this;
        upnpService = new UpnpServiceImpl(createConfiguration()) {
            @Override
            protected Router createRouter(ProtocolFactory protocolFactory, Registry registry) {
                return AndroidUpnpServiceImpl.this.createRouter(getConfiguration(), protocolFactory, context);
            }
        };
        upnpService.startup();
    }

    /**
     * The stack's configuration: the defaults (without jUPnP's runtime check, which refuses
     * Android), with the HTTP client on Jetty.
     */
    protected UpnpServiceConfiguration createConfiguration() {
        return new DefaultUpnpServiceConfiguration(false) {
            @Override
            public StreamClient createStreamClient() {
                return new JettyStreamClientImpl(new StreamClientConfigurationImpl(getSyncProtocolExecutorService()));
            }
        };
    }

    protected Router createRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory, Context context) {
        return new AndroidRouter(configuration, protocolFactory, context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (upnpService != null) {
            upnpService.shutdown();
        }
        super.onDestroy();
    }

    /**
     * What a bound client gets: the running stack.
     */
    public class UpnpBinder extends Binder {
        public UpnpService get() {
            return upnpService;
        }

        public UpnpServiceConfiguration getConfiguration() {
            return upnpService.getConfiguration();
        }

        public Registry getRegistry() {
            return upnpService.getRegistry();
        }

        public ControlPoint getControlPoint() {
            return upnpService.getControlPoint();
        }
    }
}
