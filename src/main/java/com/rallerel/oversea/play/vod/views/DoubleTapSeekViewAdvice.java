package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DoubleTapSeekViewAdvice extends JoinPointInvoker {

	public DoubleTapSeekViewAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The args passed to run are ignored; the receiver and join point come from the state
		// array.
		DoubleTapSeekView.startArrowAnimation(((DoubleTapSeekView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
