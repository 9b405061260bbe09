package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastGoneAdvice extends JoinPointInvoker {

	public DropToastGoneAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Mirrors the animate-in invoker: toast, then join point, and null is returned.
		DropToast.animateOut(((DropToast) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
