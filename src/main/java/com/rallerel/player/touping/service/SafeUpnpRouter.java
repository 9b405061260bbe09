/*
 * Wraps every AndroidRouter method it overrides so that an Exception or Error from the superclass
 * is printed and turned into a neutral result instead of propagating. Queries then return false,
 * null or an empty list, and void operations just return. Only the two lock methods rethrow,
 * wrapping the failure in IllegalStateException. ClingUpnpService.newRouter constructs it, so it
 * is the router the UPnP service runs on.
 */
package com.rallerel.player.touping.service;

import android.content.Context;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import com.rallerel.oversea.lansaza.cling.android.AndroidRouter;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.model.NetworkAddress;
import org.jupnp.model.message.IncomingDatagramMessage;
import org.jupnp.model.message.OutgoingDatagramMessage;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.transport.DisableRouter;
import org.jupnp.transport.EnableRouter;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.UpnpStream;

/**
 * 代理类，防止使用过程中的异常导致程序crash
 */

public class SafeUpnpRouter extends AndroidRouter {


	/**
	 * Construction has no guard: an InitializationException from the superclass constructor
	 * reaches the caller.
	 */
	public SafeUpnpRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory,
			Context context) throws InitializationException {
		super(configuration, protocolFactory, context);
	}

	@Override
	protected void lock(Lock writeLock) {
		try {
			super.lock(writeLock);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Rethrowing means a failed acquire does not look successful, so callers stop rather
			// than running the locked section without the lock.
			throw new IllegalStateException(ex);
		}
	}

	@Override
	protected void lock(Lock writeLock, int millis) {
		try {
			super.lock(writeLock, millis);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Any failure of the timed acquire likewise surfaces as IllegalStateException with the
			// cause attached.
			throw new IllegalStateException(ex);
		}
	}

	@Override
	protected void unlock(Lock lock) {
		try {
			super.unlock(lock);
		} catch (Exception | Error ex) {
			// A failed release is only printed, and the caller is not told.
			ex.printStackTrace();
		}
	}

	@Override
	public boolean enable(EnableRouter transport) {
		try {
			return super.enable(transport);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// False is returned both for a plain false from the superclass and for any throw, so
			// callers cannot tell the two apart.
			return false;
		}
	}

	@Override
	public boolean enable() {
		try {
			return super.enable();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean disable(DisableRouter listener) {
		try {
			return super.disable(listener);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean disable() {
		try {
			return super.disable();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	protected void startAddressBasedTransports(Iterator<InetAddress> it) {
		try {
			// A throw partway through the iterator leaves the remaining addresses unstarted, and
			// the caller is not told.
			super.startAddressBasedTransports(it);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void shutdown() {
		try {
			super.shutdown();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public NetworkInfo getNetworkInfo() {
		try {
			return super.getNetworkInfo();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Returns null on failure, so callers must check the network info for null.
			return null;
		}
	}

	@Override
	public boolean isEnabled() {
		try {
			return super.isEnabled();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean enableWiFi() {
		try {
			return super.enableWiFi();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean isMobile() {
		try {
			return super.isMobile();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean isWifi() {
		try {
			return super.isWifi();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean isEthernet() {
		try {
			return super.isEthernet();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public void unregisterBroadcastReceiver() {
		try {
			super.unregisterBroadcastReceiver();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public UpnpServiceConfiguration getConfiguration() {
		try {
			return super.getConfiguration();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Returns null on failure, as getProtocolFactory below does, so callers must check for
			// null.
			return null;
		}
	}

	@Override
	public ProtocolFactory getProtocolFactory() {
		try {
			return super.getProtocolFactory();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public void handleStartFailure(InitializationException ex) {
		try {
			// A failure while handling a start failure is printed and dropped.
			super.handleStartFailure(ex);
		} catch (Exception | Error exc) {
			exc.printStackTrace();
		}
	}

	@Override
	public List<NetworkAddress> getActiveStreamServers(InetAddress bindAddress) {
		try {
			return super.getActiveStreamServers(bindAddress);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Returns a new empty list on failure, so callers can iterate without a null check.
			return new ArrayList<>();
		}
	}

	@Override
	public StreamResponseMessage send(StreamRequestMessage requestMessage) {
		try {
			return super.send(requestMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// A null response covers both a failure here and a null from the superclass.
			return null;
		}
	}

	@Override
	public void received(UpnpStream endpoint) {
		try {
			// Failures while handling an incoming stream or datagram stay here instead of reaching
			// the code that delivered it.
			super.received(endpoint);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void received(IncomingDatagramMessage incomingDatagramMessage) {
		try {
			super.received(incomingDatagramMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void send(OutgoingDatagramMessage outgoingDatagramMessage) {
		try {
			// Failures of send and broadcast are printed and lost, and nothing is retried.
			super.send(outgoingDatagramMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void broadcast(byte[] outgoingStreamMessage) {
		try {
			super.broadcast(outgoingStreamMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}
}
