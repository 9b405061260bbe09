package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerToastTextAdvice extends JoinPointInvoker {

	public PlayerToastTextAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Passes the String in state[1] through; run returns null whatever initViewsBody does.
		PlayerToastView.initViewsBody(((PlayerToastView) state[0]), ((String) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
