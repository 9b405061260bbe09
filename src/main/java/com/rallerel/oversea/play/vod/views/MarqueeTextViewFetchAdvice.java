package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewFetchAdvice extends JoinPointInvoker {

	public MarqueeTextViewFetchAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// The duration is returned as an Object via fromInt; exceptions escape because run throws
		// Throwable.
		return ArgConverter.fromInt(MarqueeTextView.computeDurationBody(((MarqueeTextView) state[0]), ((JoinPoint) state[1])));
	}
}
