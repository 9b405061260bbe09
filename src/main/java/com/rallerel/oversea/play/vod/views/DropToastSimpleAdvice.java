package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastSimpleAdvice extends JoinPointInvoker {

	public DropToastSimpleAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Only the toast and join point are read; anything passed to run is ignored.
		DropToast.sendHideDelayed(((DropToast) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
