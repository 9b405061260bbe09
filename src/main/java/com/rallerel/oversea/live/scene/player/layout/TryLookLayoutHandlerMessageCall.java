/*
 * Passes the handler, a LiveTryLookLayout, the Message and the JoinPoint, read from slots 0 to 3,
 * to InnerHandler.dispatchMessage. Exceptions from that call propagate out of run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.os.Message;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutHandlerMessageCall extends JoinPointInvoker {
	public TryLookLayoutHandlerMessageCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.InnerHandler.dispatchMessage((LiveTryLookLayout.InnerHandler)argi[0], (LiveTryLookLayout)argi[1], (Message)argi[2], (JoinPoint)argi[3]);
		return null;
	}
}
