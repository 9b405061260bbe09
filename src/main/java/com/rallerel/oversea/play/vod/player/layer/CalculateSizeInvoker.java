/*
 * Returns the result of PlayerLayer.calculateSizeBody as it is, passing the layer from state slot
 * 0 and the JoinPoint from slot 1.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CalculateSizeInvoker extends JoinPointInvoker {
	public CalculateSizeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return PlayerLayer.calculateSizeBody((PlayerLayer) state[0], (JoinPoint) state[1]);
	}
}
