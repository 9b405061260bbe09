package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoRemindLayerValueCall extends weaving.JoinPointInvoker {

	public VideoRemindLayerValueCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Slot 1 must hold a boxed boolean, since it is unboxed before the call.
		VideoRemindLayer.setRemindVisible(
				(VideoRemindLayer) state[0],
				weaving.Boxing.unboxBoolean(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
