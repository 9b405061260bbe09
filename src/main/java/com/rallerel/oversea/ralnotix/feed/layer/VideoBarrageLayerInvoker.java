/*
 * Replays a captured VideoBarrageLayer.onDanmakuConfigApplied call from the stored layer and join
 * point, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class VideoBarrageLayerInvoker extends JoinPointInvoker {
	public VideoBarrageLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object invoke(Object[] params) {
		// Here state is an inherited field, not a local copy.
		VideoBarrageLayer.onDanmakuConfigApplied((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
		return null;
	}
}
