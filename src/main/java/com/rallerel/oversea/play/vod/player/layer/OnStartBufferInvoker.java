/*
 * Calls VipRecommendLayer$8.onStartBufferBody with the receiver, an int from ArgConverter.toInt
 * and the JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OnStartBufferInvoker extends JoinPointInvoker {
	public OnStartBufferInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VipRecommendLayer$8.onStartBufferBody((VipRecommendLayer$8) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
