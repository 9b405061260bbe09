/*
 * Assembles a complete jUPnP service from local parts: a UpnpConfiguration, a protocol factory
 * that can hold back alive notifications, a registry, a network address filter, a StubRouter in
 * place of a real transport, and a control point. Every convenience constructor ends in the
 * two-argument one, which builds these parts in a fixed order, because later parts read earlier
 * ones through the accessors.
 */
package app.upnp;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.transport.RouterException;

import org.jupnp.protocol.async.SendingNotificationAlive;
import org.jupnp.protocol.async.SendingSearch;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.controlpoint.ControlPointImpl;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.protocol.ProtocolFactoryImpl;
import org.jupnp.registry.Registry;
import org.jupnp.registry.RegistryImpl;
import org.jupnp.registry.RegistryMaintainer;
import app.transport.NetworkAddressSelector;

import javax.enterprise.inject.Alternative;

@Alternative
public class UpnpServiceHolder implements UpnpService {

    public final UpnpServiceConfiguration upnpConfig;
    public final ProtocolFactory protocolFactory;
    public final Registry registry;
    public final NetworkAddressSelector filter;
    public final StubRouter router;
    public final ControlPoint dispatcher;

    /**
     * Defaults: alive notifications are held back, tasks run inline on the calling thread, and the
     * parent's executor is not used.
     */
    public UpnpServiceHolder() {
        this(false, new UpnpConfiguration(false, false));
    }

    public UpnpServiceHolder(boolean sendNetworkMessages, boolean threadPerTask) {
        this(sendNetworkMessages, new UpnpConfiguration(threadPerTask, false));
    }

    public UpnpServiceHolder(boolean sendNetworkMessages, boolean threadPerTask,
                             boolean defaultExecutor) {
        this(sendNetworkMessages, new UpnpConfiguration(threadPerTask, defaultExecutor));
    }

    public UpnpServiceHolder(UpnpConfiguration configuration) {
        this(false, configuration);
    }

    public UpnpServiceHolder(boolean sendNetworkMessages, UpnpConfiguration configuration) {
        this.upnpConfig = configuration;
        // Built before the router because createRouter reads it back through getProtocolFactory;
        // moving this assignment later would give the router a null factory.
        this.protocolFactory = createProtocolFactory(this, sendNetworkMessages);
        this.registry = new RegistryImpl(this) {
            // Without threadPerTask, no maintainer is created, so no background registry
            // maintenance runs and registry work stays on the calling thread.
            @Override
            public RegistryMaintainer createRegistryMaintainer() {
                // Registry maintenance only runs when the configuration asks for it
                return configuration.isThreadPerTask() ? super.createRegistryMaintainer() : null;
            }
        };

        this.filter = configuration.createNetworkAddressFactory();

        // createRouter can be overridden and runs inside this constructor, so an override sees
        // only the fields assigned above; dispatcher is still null at this point.
        this.router = createRouter();
        this.dispatcher = new ControlPointImpl(configuration, protocolFactory, registry);
    }

    /**
     * A subclass can swap the factory, but it receives this half-built service, whose registry,
     * router and control point are still unset.
     */
    public ProtocolFactory createProtocolFactory(UpnpService upnpService,
                                                    boolean sendNetworkMessages) {
        return new ConfigurableProtocolFactory(upnpService, sendNetworkMessages);
    }

    public StubRouter createRouter() {
        return new StubRouter(getConfiguration(), getProtocolFactory());
    }

    @Override
    public UpnpServiceConfiguration getConfiguration() {
        return upnpConfig;
    }

    @Override
    public ProtocolFactory getProtocolFactory() {
        return protocolFactory;
    }

    @Override
    public StubRouter getRouter() {
        return router;
    }

    @Override
    public ControlPoint getControlPoint() {
        return dispatcher;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public void shutdown() {
        // The router is not shut down here; for StubRouter its shutdown does nothing anyway.
        getRegistry().shutdown();
        getConfiguration().shutdown();
    }

    public static class ConfigurableProtocolFactory extends ProtocolFactoryImpl {

        /**
         * When false, alive notifications do not go out; searches are not affected by this flag.
         */
        public boolean shouldSend;

        public ConfigurableProtocolFactory(UpnpService upnpService, boolean shouldSend) {
            super(upnpService);
            this.shouldSend = shouldSend;
        }

        @Override
        public SendingSearch createSendingSearch(UpnpHeader replyHeader, int randomWaitSeconds) {
            return new SendingSearch(getUpnpService(), replyHeader, randomWaitSeconds) {
                @Override
                public int getBulkIntervalMilliseconds() {
                    // Zero removes the pause between repeated search messages, so a search sends
                    // its messages back to back.
                    return 0;
                }
            };
        }

        @Override
        public SendingNotificationAlive createSendingNotificationAlive(final LocalDevice service) {
            return new SendingNotificationAlive(getUpnpService(), service) {
                @Override
                public void execute() throws RouterException {
                    // With shouldSend false, execute returns without sending, so an announced
                    // local device stays silent.
                    if (shouldSend)  {
                        super.execute();
                    }
                }
            };
        }
    }


}
