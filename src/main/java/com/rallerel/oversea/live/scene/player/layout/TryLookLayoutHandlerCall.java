/*
 * Calls InnerHandler.removeTipMessages with the handler from slot 0 and the JoinPoint from slot 1,
 * then returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutHandlerCall extends JoinPointInvoker {
	public TryLookLayoutHandlerCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveTryLookLayout.InnerHandler.removeTipMessages((LiveTryLookLayout.InnerHandler)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
