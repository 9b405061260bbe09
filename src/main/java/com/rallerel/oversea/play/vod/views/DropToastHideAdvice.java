package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastHideAdvice extends JoinPointInvoker {

	public DropToastHideAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Forwards the toast from state[0] and the join point from state[1], then returns null.
		DropToast.relocateAvatar(((DropToast) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
