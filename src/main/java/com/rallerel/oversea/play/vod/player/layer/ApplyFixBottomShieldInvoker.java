/*
 * Replays BarrageLayer.applyFixBottomShield from the inherited state array, with the layer in slot
 * 0, a flag in slot 1 and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ApplyFixBottomShieldInvoker extends JoinPointInvoker {
	public ApplyFixBottomShieldInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// The args parameter is not read, and slot 1 goes through ArgConverter.toBoolean.
		BarrageLayer.applyFixBottomShield((BarrageLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
