package com.rallerel.oversea.play.vod.views;

import android.widget.TextView;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewTextViewAdvice extends JoinPointInvoker {

	public VipViewTextViewAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The TextView is read from state[1] and handed to runBubbleAnimation alongside the view.
		VipView.runBubbleAnimation(((VipView) state[0]), ((TextView) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
