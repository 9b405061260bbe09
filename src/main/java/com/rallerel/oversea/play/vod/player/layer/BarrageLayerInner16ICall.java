/*
 * Calls BarrageLayer$16.onChangedBody with the receiver, an Integer and the JoinPoint from state
 * slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerInner16ICall extends JoinPointInvoker {
	public BarrageLayerInner16ICall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 1 is cast rather than converted, so any non-Integer value throws
		// ClassCastException.
		BarrageLayer$16.onChangedBody((BarrageLayer$16) state[0], (Integer) state[1], (JoinPoint) state[2]);
		return null;
	}
}
