/*
 * Unpacks the layout, the source entity and the JoinPoint and calls finishTryLook. Nothing is
 * returned to the caller, and any thrown exception propagates.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceNotifyCall extends JoinPointInvoker {
	public TryLookLayoutSourceNotifyCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.finishTryLook((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
