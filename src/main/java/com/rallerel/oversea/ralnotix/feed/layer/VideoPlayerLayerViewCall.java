package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerViewCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerViewCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are layer, ViewGroup and JoinPoint. The ViewGroup is cast without a null check.
		VideoPlayerLayer.parseFeedItem(
				(VideoPlayerLayer) state[0],
				(ViewGroup) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
