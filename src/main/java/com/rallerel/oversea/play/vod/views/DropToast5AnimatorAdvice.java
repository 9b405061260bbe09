package com.rallerel.oversea.play.vod.views;

import android.animation.Animator;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToast5AnimatorAdvice extends JoinPointInvoker {

	public DropToast5AnimatorAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The Animator comes from state[1]; state[0] is the listener instance, not the toast.
		DropToast.DismissListener.onAnimationEndJp(((DropToast.DismissListener) state[0]), ((Animator) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
