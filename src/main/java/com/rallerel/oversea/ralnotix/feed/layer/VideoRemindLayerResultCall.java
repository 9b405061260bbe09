package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body and returns its result.
public class VideoRemindLayerResultCall extends weaving.JoinPointInvoker {

	public VideoRemindLayerResultCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are layer, boxed boolean and JoinPoint. The method's result is returned directly
		// to the advice.
		return VideoRemindLayer.createLayoutParams(
				(VideoRemindLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(JoinPoint) state[2]);
	}
}
