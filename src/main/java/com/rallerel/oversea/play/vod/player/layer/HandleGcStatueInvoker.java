package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class HandleGcStatueInvoker extends JoinPointInvoker {
	public HandleGcStatueInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 0 is the PlayerLayerCastView instance, slot 1 a flag, slot 2 the JoinPoint.
		PlayerLayerCastView.handleGCStatueUpdate((PlayerLayerCastView) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
