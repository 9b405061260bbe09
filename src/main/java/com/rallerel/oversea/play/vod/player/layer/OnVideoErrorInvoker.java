/*
 * Calls PlayerLayer.onVideoErrorBody with the layer, two ints each converted by
 * ArgConverter.toInt, and the JoinPoint from state slots 0 to 3.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OnVideoErrorInvoker extends JoinPointInvoker {
	public OnVideoErrorInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		PlayerLayer.onVideoErrorBody((PlayerLayer) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
