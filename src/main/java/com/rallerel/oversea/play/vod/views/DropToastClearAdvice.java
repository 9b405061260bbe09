package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastClearAdvice extends JoinPointInvoker {

	public DropToastClearAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Always returns null; the toast in state[0] is the only object passed besides the join
		// point.
		DropToast.sendRelayoutIfAvatarVisible(((DropToast) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
