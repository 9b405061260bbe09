/*
 * Calls doShowTryLook with the stored layout, LiveSourceEntity and JoinPoint and returns null. Any
 * Throwable escapes run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceThrowCall extends JoinPointInvoker {
	public TryLookLayoutSourceThrowCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doShowTryLook((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
