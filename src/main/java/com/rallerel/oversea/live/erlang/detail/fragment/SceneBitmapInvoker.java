/*
 * Around-closure that replays CoverBitmapCallback.applyCoverBitmap on the stored callback, bitmap
 * and join point.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneBitmapInvoker extends AroundClosure {
	public SceneBitmapInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		Object[] args = this.state;
		// Slots must be callback, Bitmap, join point in that order, or the casts fail.
		ErlangSceneLiveDetailFragment.CoverBitmapCallback.applyCoverBitmap((ErlangSceneLiveDetailFragment.CoverBitmapCallback)args[0], (Bitmap) args[1], (JoinPoint) args[2])
;		return null;
	}
}
