package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerToastViewAdvice extends JoinPointInvoker {

	public PlayerToastViewAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The result of getTxtBody is returned directly, with no conversion through ArgConverter.
		return PlayerToastView.getTxtBody(((PlayerToastView) state[0]), ((JoinPoint) state[1]));
	}
}
