package com.rallerel.oversea.lansaza.cling.cast;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AVTransportException;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.transport.impl.ServletStreamServerConfigurationImpl;
import org.jupnp.transport.impl.ServletStreamServerImpl;
import org.jupnp.transport.impl.jetty.JettyStreamClientImpl;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.ServletContainerAdapter;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import javax.servlet.Servlet;

/**
 * A DLNA media renderer (a TV) on this machine: its own UPnP stack, answering search over SSDP and
 * AVTransport/RenderingControl actions over HTTP, as a renderer on the local network does. It
 * keeps the actions it was sent.
 */
public final class TvRenderer {

    final UpnpServiceImpl upnp;
    public final Transport transport = new Transport();
    final List<String> actions = new CopyOnWriteArrayList<>();

    public TvRenderer(String name) throws Exception {
        upnp = new UpnpServiceImpl(new DefaultUpnpServiceConfiguration(false) {
            // The app's stack holds Jetty's shared servlet container; the TV serves on its own.
            @Override
            public StreamServer createStreamServer(NetworkAddressFactory addresses) {
                return new ServletStreamServerImpl(new ServletStreamServerConfigurationImpl(
                        new OwnJetty(), addresses.getStreamListenPort()));
            }

            @Override
            public StreamClient createStreamClient() {
                return new JettyStreamClientImpl(new StreamClientConfigurationImpl(getSyncProtocolExecutorService()));
            }
        });
        upnp.startup();
        LocalService<Transport> avt = new AnnotationLocalServiceBinder().read(AbstractAVTransportService.class);
        avt.setManager(new DefaultServiceManager<Transport>(avt, null) {
            @Override
            protected Transport createServiceInstance() {
                return transport;
            }
        });
        LocalService<Volume> rc = new AnnotationLocalServiceBinder().read(AbstractAudioRenderingControl.class);
        rc.setManager(new DefaultServiceManager<Volume>(rc, null) {
            @Override
            protected Volume createServiceInstance() {
                return new Volume();
            }
        });
        upnp.getRegistry().addDevice(new LocalDevice(new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes(name.getBytes()))),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails(name), new LocalService[]{avt, rc}));
    }

    public void shutdown() {
        upnp.shutdown();
    }

    public final class Transport extends AbstractAVTransportService {
        public volatile String uri;
        volatile String metadata;
        volatile TransportState state = TransportState.NO_MEDIA_PRESENT;
        /** How many of the next addresses the TV refuses, as a TV that can't reach the media. */
        volatile int refusals;

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String uri, String metadata)
                throws AVTransportException {
            actions.add("SetAVTransportURI");
            if (refusals > 0) {
                refusals--;
                throw new AVTransportException(716, "Resource not found");
            }
            this.uri = uri;
            this.metadata = metadata;
            state = TransportState.STOPPED;
        }

        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) {
            actions.add("Play");
            state = TransportState.PLAYING;
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) {
            actions.add("Pause");
            state = TransportState.PAUSED_PLAYBACK;
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            actions.add("Stop");
            state = TransportState.STOPPED;
        }

        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) {
            actions.add("Seek " + target);
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(state);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            return new PositionInfo(0, "00:10:00", uri == null ? "" : uri, "00:01:05", "00:01:05");
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo();
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings();
        }

        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String uri, String metadata) {
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String mode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String mode) {
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{new UnsignedIntegerFourBytes(0)};
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            return new TransportAction[]{TransportAction.Play, TransportAction.Pause, TransportAction.Stop};
        }
    }

    static final class Volume extends AbstractAudioRenderingControl {
        volatile int volume = 30;
        volatile boolean mute;

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean mute) {
            this.mute = mute;
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes volume) {
            this.volume = volume.getValue().intValue();
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{new UnsignedIntegerFourBytes(0)};
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }
    }

    /**
     * A Jetty server of the TV's own for its UPnP servlet.
     */
    static final class OwnJetty implements ServletContainerAdapter {
        final Server server = new Server();

        @Override
        public void setExecutorService(ExecutorService executorService) {
        }

        @Override
        public int addConnector(String host, int port) {
            ServerConnector connector = new ServerConnector(server);
            connector.setHost(host);
            connector.setPort(port);
            server.addConnector(connector);
            try {
                connector.open();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return connector.getLocalPort();
        }

        @Override
        public void registerServlet(String contextPath, Servlet servlet) {
            ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
            if (contextPath != null && !contextPath.isEmpty()) {
                handler.setContextPath(contextPath);
            }
            handler.addServlet(new ServletHolder(servlet), "/*");
            server.setHandler(handler);
        }

        @Override
        public void startIfNotRunning() {
            try {
                if (!server.isStarted()) {
                    server.start();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void stopIfRunning() {
            try {
                server.stop();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
