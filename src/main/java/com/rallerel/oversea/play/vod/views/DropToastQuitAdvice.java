package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastQuitAdvice extends JoinPointInvoker {

	public DropToastQuitAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Reads the toast and join point from state; the args of run are ignored.
		DropToast.animateIn(((DropToast) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
