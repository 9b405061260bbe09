package com.rallerel.oversea.play.vod.views;

import android.graphics.Bitmap;

import aop.JoinPointInvoker;

import com.bumptech.glide.request.transition.Transition;

import org.aspectj.lang.JoinPoint;

public class DropToast3BitmapAdvice extends JoinPointInvoker {

	public DropToast3BitmapAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// state[0] is cast to SuiteIconTarget, so the state array must be built for this target
		// type, not PlayIconTarget.
		DropToast.SuiteIconTarget.onResourceReadyJp(((DropToast.SuiteIconTarget) state[0]), ((Bitmap) state[1]), ((Transition) state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
