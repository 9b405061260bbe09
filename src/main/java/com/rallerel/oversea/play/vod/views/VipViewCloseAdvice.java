package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewCloseAdvice extends JoinPointInvoker {

	public VipViewCloseAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// Checked exceptions from buildDefaultVipView pass through, since run declares throws
		// Throwable.
		VipView.buildDefaultVipView(((VipView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
