package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewGetAdvice extends JoinPointInvoker {

	public MarqueeTextViewGetAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// The int length is converted to an Object with fromInt, since run must return Object.
		return ArgConverter.fromInt(MarqueeTextView.computeScrollingLengthBody(((MarqueeTextView) state[0]), ((JoinPoint) state[1])));
	}
}
