package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class GoodsVideoLayerViewCall extends weaving.JoinPointInvoker {

	public GoodsVideoLayerViewCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are layer, parent ViewGroup and JoinPoint. The ViewGroup is passed exactly as
		// captured.
		GoodsVideoLayer.attachPlayerView(
				(GoodsVideoLayer) state[0],
				(ViewGroup) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
