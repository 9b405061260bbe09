/*
 * Replays a captured setupTimelineObservers call on a VideoBarrageLayer$5 instance, passing a
 * config entity, two ints, a message string and a Throwable, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoBarrageLayerErrorCall extends weaving.JoinPointInvoker {

	public VideoBarrageLayerErrorCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// The Throwable in slot five is passed as an argument, not thrown; since invoke declares
		// no checked exceptions, the target cannot declare any either.
		VideoBarrageLayer$5.setupTimelineObservers(
				(VideoBarrageLayer$5) state[0],
				(BarrageApiConfigEntity) state[1],
				weaving.Boxing.unboxInt(state[2]),
				weaving.Boxing.unboxInt(state[3]),
				(String) state[4],
				(Throwable) state[5],
				(JoinPoint) state[6]);
		return null;
	}
}
