/*
 * Calls BarrageLayer.resetDanmakuImpl with the layer, a flag from ArgConverter.toBoolean and the
 * JoinPoint from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ResetDanmakuInvoker extends JoinPointInvoker {
	public ResetDanmakuInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		BarrageLayer.resetDanmakuImpl((BarrageLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
