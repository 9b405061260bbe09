/*
 * Runs a loop that takes packets from the session state and writes them to the connection's output
 * stream. The caller and the loop coordinate through two fields guarded by the lifecycle lock:
 * lifecycleState is the requested state, and state is what the loop reports. The loop ends when
 * lifecycleState leaves RUNNING, which happens through stop, an empty poll or a write failure. A
 * write failure also shuts down the connection.
 */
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
import shared.messaging.client.core.message.internal.wire.DisconnectPacket;
import shared.messaging.client.core.message.internal.wire.PacketWriter;
import shared.messaging.client.core.message.internal.wire.WirePacket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Class responsible for sending messages.
 * It is responsible for taking messages off the
 * client state and writing them to the server
 * using the output stream.
 */
public class CommsSender implements Runnable {

	public static final String className = CommsSender.class.getName();
	public Logger logger = LoggerFactory.getLogger("com.mq.mgmi.client.message.internal.nls.logcat", className);
	// State of the sender.  This may only be changed while
	// holding the lifecycle object monitor.
	public enum State { STOPPED, RUNNING, STARTING};
	public State state 				= State.STOPPED;

	// Lifecycle of the client.  This may only be changed while
	// holding the lifecycle object monitor.
	public State lifecycleState 		= State.STOPPED;

	public SessionState clientState			= null;
	public Connection comms 		= null;
	public PacketWriter writer;
	public TokenRegistry tokenStore 	= null;
	/**
	 * Guards state, lifecycleState and thread; start3, stop, isRunning and run all synchronize on
	 * it.
	 */
	public final Object lifecycle 			= new Object();
	public Thread thread 				= null;
	public String threadName;
	public Future<?> taskFuture;
	public CommsSender(Connection comms, SessionState clientState, TokenRegistry tokenStore, OutputStream out)  {
		writer = new PacketWriter(clientState, out);
		this.comms 		 = comms;
		this.clientState = clientState;
		this.tokenStore	 = tokenStore;
		((BaseLogger) logger).clientId = comms.getClient().getClientId();
	}

	/**
	 * Wraps any other exception in a ClientException, marks the lifecycle stopped so the loop
	 * exits on its next check, then asks the connection to shut down with that exception.
	 */
	private void handleRunException(WirePacket message, Exception ex) {
		((BaseLogger) logger).log(5,className, "handleRunException", "804",null, ex);
		ClientException mqttException = (!(ex instanceof ClientException)) ? new ClientException(32109, ex)
				: (ClientException) ex;

		synchronized (lifecycle) {
			lifecycleState = State.STOPPED;
		}
		comms.shutdownConnection(null, mqttException);
	}

	public boolean isRunning() {
		synchronized (lifecycle) {
			return state == State.RUNNING && lifecycleState == State.RUNNING;
		}
	}

	/**
	 * Starts up the Sender's thread.
	 */
	public void start3(String threadName, ExecutorService executorService) {
		this.threadName = threadName;
		synchronized (lifecycle) {
			// A second call while a loop is running is ignored, but the caller still waits below
			// until isRunning is true.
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
		while (!isRunning()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				// Ignore any exceptions
			}
		}
	}

	/**
	 * Stops the sender's thread.
	 */
	public void stop() {
		final String methodName = "stop";
		if(isRunning() == false) return;
		synchronized (lifecycle) {
			if (taskFuture != null) {
				taskFuture.cancel(true);
			}
			((BaseLogger) logger).fine(className, methodName, "800");
			// wakeUp is called here and on every poll below so the loop, which may be waiting in
			// nextMessage, rechecks lifecycleState.
			if (isRunning()) {
				lifecycleState = State.STOPPED;
				clientState.wakeUp();
			}
		}

		while (isRunning()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				// Ignore any exceptions
			}
			clientState.wakeUp();
		}
		((BaseLogger) logger).fine(className, methodName, "801");
	}

	/**
	 * Run loop to send queued messages to the server.
	 */
	@Override
	public void run() {
		Thread currentThread = Thread.currentThread();
		this.thread = currentThread;
		this.thread.setName(threadName);

		WirePacket message = null;

		synchronized (lifecycle) {
			state = State.RUNNING;
		}

		try {
			boolean running;
			synchronized (lifecycle) {
				running = (lifecycleState == State.RUNNING);
			}
			while(running && (writer != null)) {
				try {
					message = clientState.nextMessage();
					if (message != null) {
						((BaseLogger) logger).fineWithArgs(className, "run", "802", new Object[]{message.getKey(), message});
						// Ack packets are written and flushed directly, with no token and no
						// notifySent.
						if (message instanceof AckPacket) {
							writer.writePacket(message);
							writer.flush();
						} else {
							// Other packets need a token, taken from the packet or else from the
							// token store. A packet with no token is not written. Holding the
							// token's lock keeps the write, flush and notifySent together.
							ActionToken tok = message.getToken();
							if (tok == null) {
								tok = tokenStore.getToken(message);
							}
							if (tok != null) {
								synchronized (tok) {
									writer.writePacket(message);

									try {
										writer.flush();
									} catch (IOException ex) {
										// A failed flush is ignored for a disconnect packet
										if (!(message instanceof DisconnectPacket)) {
											throw ex;
										}
									}
									clientState.notifySent(message);
								}
							}
						}
					} else { // null message
						((BaseLogger) logger).fine(className, "run", "803");
						// A null packet ends the loop after this pass, as stop would, but does not
						// shut down the connection.
						synchronized (lifecycle) {
							lifecycleState = State.STOPPED;
						}
					}
				} catch (ClientException me) {
					handleRunException(message, me);
				} catch (Exception ex) {
					// Any exception, checked or runtime, ends the loop and shuts down the
					// connection.
					handleRunException(message, ex);
				}
				synchronized (lifecycle) {
					running = (lifecycleState == State.RUNNING);
				}
			}
		} finally {
			// Runs even when the loop exits with an Error, so isRunning turns false and the wait
			// in stop ends.
			synchronized (lifecycle) {
				state = State.STOPPED;
				this.thread = null;
			}
		}
		((BaseLogger) logger).fine(className, "run", "805");
	}
}
