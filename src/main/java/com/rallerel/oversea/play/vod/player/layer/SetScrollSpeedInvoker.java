/*
 * Calls BarrageLayer.setScrollSpeedFactorImpl with the layer, a float from ArgConverter.toFloat
 * and the JoinPoint from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SetScrollSpeedInvoker extends JoinPointInvoker {
	public SetScrollSpeedInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		BarrageLayer.setScrollSpeedFactorImpl((BarrageLayer) state[0], ArgConverter.toFloat(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
