package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewShowAdvice extends JoinPointInvoker {

	public VipViewShowAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// No throws clause here, unlike most VipView invokers, so only unchecked exceptions leave
		// run.
		VipView.hideContinueLayout(((VipView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
