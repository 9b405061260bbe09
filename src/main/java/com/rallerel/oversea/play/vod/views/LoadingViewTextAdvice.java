package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoadingViewTextAdvice extends JoinPointInvoker {

	public LoadingViewTextAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// A null in state[1] passes the String cast; any non-String element throws
		// ClassCastException.
		LoadingView.applyBgImage(((LoadingView) state[0]), ((String) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
