package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DoubleTapSeekViewGestureAdvice extends JoinPointInvoker {

	public DoubleTapSeekViewGestureAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Reads only the first two slots; extra elements in state are ignored, and fewer cause an
		// index exception.
		DoubleTapSeekView.dismissSeekView(((DoubleTapSeekView) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
