/*
 * AroundClosure for AudioLyricsLayer$2.doUpdateHeightPercent: run ignores its own argument and
 * calls the body with the receiver, ValueAnimator and JoinPoint taken from the captured state
 * array, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class AudioLyricsLayer2BInvoker extends AroundClosure {
	public AudioLyricsLayer2BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		AudioLyricsLayer$2.doUpdateHeightPercent((AudioLyricsLayer$2) objArr[0], (ValueAnimator) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
