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
		Object[] state = this.state;
		// Slot 0 is the PlayerLayer$2 instance, slot 1 a flag, slot 2 the JoinPoint.
		PlayerLayer$2.handleGCStatueUpdate((PlayerLayer$2) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
