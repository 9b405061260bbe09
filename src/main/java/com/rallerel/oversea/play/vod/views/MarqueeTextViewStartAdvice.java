package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewStartAdvice extends JoinPointInvoker {

	public MarqueeTextViewStartAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// run declares throws Throwable, so anything initAndPostScroll throws propagates out of
		// run unchanged.
		MarqueeTextView.initAndPostScroll(((MarqueeTextView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
