package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoPlayerLayerNinthCCall extends weaving.JoinPointInvoker {

	public VideoPlayerLayerNinthCCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slots are listener instance, boxed int and JoinPoint. Slot 1 is unboxed to a primitive
		// int.
		VideoPlayerLayer$9.framePreparedAdvice(
				(VideoPlayerLayer$9) state[0],
				weaving.Boxing.unboxInt(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
