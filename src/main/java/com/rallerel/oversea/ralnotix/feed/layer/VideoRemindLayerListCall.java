package com.rallerel.oversea.ralnotix.feed.layer;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoRemindLayerListCall extends weaving.JoinPointInvoker {

	public VideoRemindLayerListCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// The list in slot 1 is passed as a raw List, so its element type is not checked here.
		VideoRemindLayer.showReminders(
				(VideoRemindLayer) state[0],
				(List) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
