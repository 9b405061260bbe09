/*
 * Invokes doRemoveVipView on the stored layout with the JoinPoint and returns null. It reads the
 * arguments field, not run's argv.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutPlainCall extends JoinPointInvoker {
	public TryLookLayoutPlainCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doRemoveVipView((LiveTryLookLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
