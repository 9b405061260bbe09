/*
 * Calls BarrageLayer.setBarrageViewHeight with the layer, an int from ArgConverter.toInt and the
 * JoinPoint from state slots 0 to 2, and lets any Throwable propagate.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SetBarrageViewHeightInvoker extends JoinPointInvoker {
	public SetBarrageViewHeightInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		BarrageLayer.setBarrageViewHeight((BarrageLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
