/*
 * Calls BarrageLayer.onFullscreenChanged with the layer, an int from ArgConverter.toInt and the
 * JoinPoint from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OnFullscreenChangedInvoker extends JoinPointInvoker {
	public OnFullscreenChangedInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		BarrageLayer.onFullscreenChanged((BarrageLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
