/*
 * Invokes doResetTrylook on the stored layout and JoinPoint and returns null. Any Throwable
 * propagates.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutVoidCall extends JoinPointInvoker {
	public TryLookLayoutVoidCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doResetTrylook((LiveTryLookLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
