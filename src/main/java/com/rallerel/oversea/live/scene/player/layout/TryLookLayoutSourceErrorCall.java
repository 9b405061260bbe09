/*
 * Calls doSetSourceAndShowVip with the stored layout, LiveSourceEntity and JoinPoint, taken from
 * slots 0, 1 and 2 in order. It returns null, and exceptions pass through.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceErrorCall extends JoinPointInvoker {
	public TryLookLayoutSourceErrorCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doSetSourceAndShowVip((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
