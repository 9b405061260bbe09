package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionViewAdvice extends JoinPointInvoker {

	public SelectionViewAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// run always returns null, so only what initLayout changes reaches the caller.
		SelectionView.initLayout(((SelectionView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
