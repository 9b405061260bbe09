package com.mq.mgmi.client.message.internal;

import base.client.core.message.api.ClientException;

import transport.client.core.message.api.ActionToken;
import transport.client.core.message.api.logging.BaseLogger;
import transport.client.core.message.api.logging.Logger;
import transport.client.core.message.api.logging.LoggerFactory;

import shared.messaging.client.core.message.internal.Connection;
import shared.messaging.client.core.message.internal.SessionState;
import shared.messaging.client.core.message.internal.TokenRegistry;
import shared.messaging.client.core.message.internal.wire.AckPacket;
import shared.messaging.client.core.message.internal.wire.CompletionAck;
import shared.messaging.client.core.message.internal.wire.DeliveryAck;
import shared.messaging.client.core.message.internal.wire.PacketReader;
import shared.messaging.client.core.message.internal.wire.ReceiptAck;
import shared.messaging.client.core.message.internal.wire.WirePacket;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Reads packets from the server. Acks are routed to their tokens and other packets go to the
 * session state. state follows the thread itself, lifecycleState follows what callers request, and
 * both change only under lifecycle.
 */
public class CommsReceiver implements Runnable {
	public static final String className = CommsReceiver.class.getName();

	public Logger logger = LoggerFactory.getLogger("com.mq.mgmi.client.message.internal.nls.logcat", className);

	// State of the receiver.
	public enum State { STOPPED, RUNNING, STARTING, RECEIVING};
	public State state 		 = State.STOPPED;

	// Lifecycle of the client.
	public State lifecycleState = State.STOPPED;

	// Lock used to control starting and stopping.
	public final Object lifecycle 	= new Object();

	// The client state used during this connection.
	public SessionState clientState		= null;

	// The object used to communicate with the server.
	public Connection comms 		= null;

	// The stream from which packets are read.
	public PacketReader reader;

	// The store of tokens that allows us to map inbound responses to tokens
	public TokenRegistry tokenStore	 = null;

	// The thread that this receiver is running on
	public Thread thread 		= null;
	public String threadName;
	public Future<?> taskFuture;

	public CommsReceiver(Connection comms, SessionState clientState,
						 TokenRegistry tokenStore, InputStream in ) {

		this.reader = new PacketReader(clientState, in);
		this.comms 		 = comms;
		this.clientState = clientState;
		this.tokenStore	 = tokenStore;

		((BaseLogger) logger).clientId = comms.getClient().getClientId();
	}

	/**
	 * Starts up the Receiver's thread.
	 */
	public void start2(String threadName, ExecutorService executorService) {
		((BaseLogger) logger).fine(className,"start", "855");
		this.threadName = threadName;

		synchronized (lifecycle) {

			// A thread is started only when both states are STOPPED. If the receiver is already
			// running, the wait below returns at once.
			if (state == State.STOPPED && lifecycleState == State.STOPPED) {

				lifecycleState = State.RUNNING;

				if (executorService == null) {
					new Thread(this).start();
				} else {
					taskFuture = executorService.submit(this);
				}
			}
		}

		// Wait for the thread to be started before continuing.
		while ( !isRunning() ) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				// Ignore any exceptions
			}
		}
	}

	public boolean isRunning() {
		boolean result = false;

		synchronized (lifecycle) {
			// Both conditions are needed: the thread must be inside run() and no stop may have
			// been requested.
			result =  ((state == State.RUNNING || state == State.RECEIVING) &&
					lifecycleState == State.RUNNING);
		}
		return result;
	}

	public boolean isReceiving() {
		boolean result = false;

		synchronized (lifecycle) {
			result =  state == State.RECEIVING;
		}
		return result;
	}

	/**
	 * Stops the receiver's thread.
	 */
	public void stop() {
		synchronized (lifecycle) {
			if (taskFuture != null) {
				// cancel(true) interrupts a thread taken from the executor. A thread made with new
				// Thread is not cancelled here.
				taskFuture.cancel(true);
			}
			((BaseLogger) logger).fine(className,"stop", "850");
			if (isRunning()) {
				lifecycleState = State.STOPPED;
			}
		}

		while (isRunning()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				// Ignore any exceptions
			}
		}

		((BaseLogger) logger).fine(className,"stop", "851");
	}

	/**
	 * Run loop to receive messages from the server.
	 */
	@Override
	public void run() {
		Thread currentThread = Thread.currentThread();
		this.thread = currentThread;
		this.thread.setName(threadName);

		ActionToken token = null;

		synchronized (lifecycle) {
			// This is set before lifecycleState is read so that start2's wait can end.
			state = State.RUNNING;
		}

		try {

			// The lifecycle is checked before the loop so that the receiver
			// terminates if the client is stopped before it gets going.
			boolean running = false;
			synchronized (lifecycle) {
				running = (lifecycleState == State.RUNNING);
			}

			while ( running &&
					(reader != null)) {

				try {
					((BaseLogger) logger).fine(className, "run", "852");

					// Switch to the receiving state while data is available.
					if (reader.available() > 0)

						synchronized (lifecycle){
							state = State.RECEIVING;
						}

					// Read the next packet.
					WirePacket message = reader.readPacket();

					synchronized (lifecycle) {
						state = State.RUNNING;
					}

					if ( message instanceof AckPacket) {
						// token keeps its value from earlier iterations until an ack overwrites
						// it, so a failure may pass a previous ack's token to shutdownConnection.
						token = tokenStore.getToken(message);
						if (token != null) {
							// The ack is handled under the token's monitor. The sender writes and
							// calls notifySent under the same monitor, so an ack cannot be
							// processed in the middle of that send.
							synchronized (token) {
								clientState.notifyReceivedAck((AckPacket) message);
							}
						} else if (message instanceof ReceiptAck) {
							// Ack without a pending token
							((BaseLogger) logger).fine(className, "run", "857");
						} else if (message instanceof CompletionAck) {
							// Ack without a pending token
							((BaseLogger) logger).fine(className, "run", "857");
						} else if (message instanceof DeliveryAck) {
							// Ack without a pending token
							((BaseLogger) logger).fine(className, "run", "857");
						} else {
							// An unmatched ack of any other type is treated as a protocol error
							// (code 6) and stops the receiver.
							throw new ClientException(6);
						}
					} else {
						if (message != null) {
							// A new message has arrived
							clientState.notifyReceived(message);
						} else { // null message
							// Check for closedown of the client
							if (!comms.isClosing()) {
								throw new IOException("Connection is lost.");
							}
						}

					}
				} catch (ClientException ce) {
					((BaseLogger) logger).log(5, className, "run", "856", null, ce);
					synchronized (lifecycle) {
						lifecycleState = State.STOPPED;
					}
					comms.shutdownConnection(token, ce);

				} catch (IOException ex) {
					((BaseLogger) logger).fine(className, "run", "853");

					// Only the first failure shuts the connection down, with the IOException
					// wrapped as code 32109. Nothing is done if the connection is already closed.
					if (lifecycleState != State.STOPPED) {
						synchronized (lifecycle) {
							lifecycleState = State.STOPPED;
						}
						if (!comms.isClosed()) {
							comms.shutdownConnection(token, new ClientException(32109, ex));
						}
					}
				} finally {
					// Check whether we have been stopped by another thread.
					synchronized (lifecycle) {
						// Re-reading lifecycleState here lets a stop from another thread end the
						// loop after the current packet.
						state = State.RUNNING;
						running = (lifecycleState == State.RUNNING);
					}
				}
			} // End of the big while loop

		} finally {
			synchronized (lifecycle) {
				// Always reached, even on an unchecked exception, so isRunning turns false and a
				// later start2 can start again.
				state = State.STOPPED;
			}
		}

		this.thread = null;

		((BaseLogger) logger).fine(className,"run", "854");
	}
}
