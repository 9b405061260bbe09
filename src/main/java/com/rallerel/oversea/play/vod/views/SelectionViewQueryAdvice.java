package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionViewQueryAdvice extends JoinPointInvoker {

	public SelectionViewQueryAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The boolean is converted to an Object through ArgConverter because run's return type is
		// Object.
		return ArgConverter.fromBoolean(SelectionView.measureLongTitle(((SelectionView) state[0]), ((String) state[1]), ((JoinPoint) state[2])));
	}
}
