package com.rallerel.oversea.play.vod.views;

import android.graphics.Bitmap;

import aop.JoinPointInvoker;

import com.bumptech.glide.request.transition.Transition;

import org.aspectj.lang.JoinPoint;

public class DropToast2BitmapAdvice extends JoinPointInvoker {

	public DropToast2BitmapAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Forwards the Glide bitmap and transition unchanged; state[0] must be the PlayIconTarget,
		// not the toast itself.
		DropToast.PlayIconTarget.onResourceReadyJp(((DropToast.PlayIconTarget) state[0]), ((Bitmap) state[1]), ((Transition) state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
