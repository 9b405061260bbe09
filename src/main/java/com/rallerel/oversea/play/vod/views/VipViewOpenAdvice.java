package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewOpenAdvice extends JoinPointInvoker {

	public VipViewOpenAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// run throws Throwable, so failures in buildRetryViews propagate; the return value is
		// always null.
		VipView.buildRetryViews(((VipView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
