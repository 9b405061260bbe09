package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VipViewListAdvice extends JoinPointInvoker {

	public VipViewListAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// state[1] is cast to a raw List, so element types are not checked here.
		VipView.addDoubleButtonLayout(((VipView) state[0]), ((List) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
