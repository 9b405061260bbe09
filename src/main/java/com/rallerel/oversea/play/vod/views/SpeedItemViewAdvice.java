package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SpeedItemViewAdvice extends JoinPointInvoker {

	public SpeedItemViewAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// state[1] goes through toFloat and state[2] through toInt; keep the float before the int.
		SpeedItemView.applySpeed(((SpeedItemView) state[0]), ArgConverter.toFloat(state[1]), ArgConverter.toInt(state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
