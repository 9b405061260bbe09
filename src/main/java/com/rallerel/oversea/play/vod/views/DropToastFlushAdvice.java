package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastFlushAdvice extends JoinPointInvoker {

	public DropToastFlushAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Returns null in every case; sendHideMessage is called exactly once per run.
		DropToast.sendHideMessage(((DropToast) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
