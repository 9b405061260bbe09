package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastMessageAdvice extends JoinPointInvoker {

	public DropToastMessageAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The String in state[1] goes to applyAvatar unchanged; a null passes the cast.
		DropToast.applyAvatar(((DropToast) state[0]), ((String) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
