package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewHeightAdvice extends JoinPointInvoker {

	public MarqueeTextViewHeightAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Returns the float from measureTextWidth, converted with ArgConverter.fromFloat since run
		// must return an Object.
		return ArgConverter.fromFloat(MarqueeTextView.measureTextWidth(((MarqueeTextView) state[0]), ((JoinPoint) state[1])));
	}
}
