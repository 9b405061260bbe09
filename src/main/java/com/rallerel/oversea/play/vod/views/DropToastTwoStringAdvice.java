package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastTwoStringAdvice extends JoinPointInvoker {

	public DropToastTwoStringAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Two String slots follow the toast; their order in state decides which parameter each
		// fills.
		DropToast.updateContent(((DropToast) state[0]), ((String) state[1]), ((String) state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
