/*
 * Replays a captured isByteStreamAvailable call on a VideoBarrageLayer$5 instance with its barrage
 * config entity, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body with the captured arguments.
public class VideoBarrageLayerConfigCall extends weaving.JoinPointInvoker {

	public VideoBarrageLayerConfigCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Exceptions from the target propagate unchanged through the throws Throwable clause.
		VideoBarrageLayer$5.isByteStreamAvailable(
				(VideoBarrageLayer$5) state[0],
				(BarrageApiConfigEntity) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
