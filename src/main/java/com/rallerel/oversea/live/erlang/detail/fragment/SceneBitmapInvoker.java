package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;

public class SceneBitmapInvoker extends y00.a_2 {
	public SceneBitmapInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] params) {
		Object[] args = this.a;
		// args must hold the callback, the bitmap and the join point in this order. A mismatched
		// type throws ClassCastException here.
		ErlangSceneLiveDetailFragment.CoverBitmapCallback.applyCoverBitmap((ErlangSceneLiveDetailFragment.CoverBitmapCallback)args[0], (Bitmap) args[1], (JoinPoint) args[2])
;		return null;
	}
}
