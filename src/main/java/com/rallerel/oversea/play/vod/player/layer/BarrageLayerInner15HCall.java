/*
 * Calls BarrageLayer$15.onChangedBody with the receiver, a BoolQuad and the JoinPoint taken from
 * state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import app.flags.BoolQuad;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerInner15HCall extends JoinPointInvoker {
	public BarrageLayerInner15HCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		BarrageLayer$15.onChangedBody((BarrageLayer$15) state[0], (BoolQuad) state[1], (JoinPoint) state[2]);
		return null;
	}
}
