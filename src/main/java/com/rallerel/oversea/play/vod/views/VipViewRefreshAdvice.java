package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewRefreshAdvice extends JoinPointInvoker {

	public VipViewRefreshAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// Reads only the view and join point; the args of run are not forwarded.
		VipView.buildVipViews(((VipView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
