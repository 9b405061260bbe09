package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoRemindLayerFCall extends weaving.JoinPointInvoker {

	public VideoRemindLayerFCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Layer in slot 0, JoinPoint in slot 1. Exceptions from the call propagate because invoke
		// declares Throwable.
		VideoRemindLayer.refreshRemind(
				(VideoRemindLayer) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
