/*
 * Calls BarrageLayer$4.drawingFinishedBody with the receiver in state slot 0 and the JoinPoint in
 * slot 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerInner4KCall extends JoinPointInvoker {
	public BarrageLayerInner4KCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		BarrageLayer$4.drawingFinishedBody((BarrageLayer$4) state[0], (JoinPoint) state[1]);
		return null;
	}
}
