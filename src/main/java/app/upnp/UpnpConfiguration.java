/*
 * Configures a jUPnP service for local, in-process use. With threadPerTask set, f starts a new
 * thread for each task; otherwise f returns H. H returns the parent's executor when
 * defaultExecutor is set, and otherwise an executor that runs each task on the calling thread. The
 * network address factory it builds accepts only loopback interfaces and IPv4 loopback addresses.
 */
package app.upnp;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.enterprise.inject.Alternative;

import app.transport.NetworkAddressSelector;

@Alternative
public class UpnpConfiguration extends DefaultUpnpServiceConfiguration {

    public final boolean threadPerTask;
    public final boolean defaultExecutor;

    /**
     * Defaults: tasks run inline, and the parent's executor is not used.
     */
    public UpnpConfiguration() {
        this(false, false);
    }

    public UpnpConfiguration(boolean threadPerTask) {
        this(threadPerTask, false);
    }

    public UpnpConfiguration(boolean threadPerTask, boolean defaultExecutor) {
        super(false);
        this.threadPerTask = threadPerTask;
        this.defaultExecutor = defaultExecutor;
    }

    public boolean isThreadPerTask() {
        return threadPerTask;
    }

    public boolean isDefaultExecutor() {
        return defaultExecutor;
    }

    @Override
    public Executor f() {
        if (isThreadPerTask()) {
            return new Executor() {
                @Override
                public void execute(Runnable r) {
                    new Thread(r).start();
                }
            };
        }
        // Without threadPerTask, f gives the same result as H, so with both flags off, both run
        // tasks inline.
        return H();
    }

    @Override
    public ExecutorService H() {
        if (isDefaultExecutor()) {
            return super.H();
        }

        // Runs every task directly on the calling thread
        return new AbstractExecutorService() {

            // Set by every shutdown path; nothing resets it afterwards.
            public boolean terminated;

            @Override
            public void shutdown() {
                terminated = true;
            }

            @Override
            public List<Runnable> shutdownNow() {
                shutdown();
                return null;
            }

            @Override
            public boolean isShutdown() {
                return terminated;
            }

            @Override
            public boolean isTerminated() {
                return terminated;
            }

            // Never waits: it marks shutdown and returns true at once, since each inline task has
            // already finished by the time execute returns.
            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
                shutdown();
                return terminated;
            }

            @Override
            public void execute(Runnable command) {
                // The task runs before execute returns, so the caller blocks for its whole length,
                // and anything it throws reaches the caller.
                command.run();
            }
        };
    }

    @Override
    public NetworkAddressSelector createNetworkAddressFactory(final int s) {
        return new NetworkAddressFactoryImpl(s) {
            @Override
            public boolean isUsableNetworkInterface(NetworkInterface networkInterface) throws Exception {
                // Only allow loopback interface
                return networkInterface.isLoopback();
            }

            // On a host whose only loopback address is IPv6, no address passes this filter.
            @Override
            public boolean isUsableAddress(NetworkInterface networkInterface, InetAddress inetAddress) {
                // Only allow IPv4 loopback addresses
                return inetAddress.isLoopbackAddress()
                        && inetAddress instanceof Inet4Address;
            }
        };
    }

}
