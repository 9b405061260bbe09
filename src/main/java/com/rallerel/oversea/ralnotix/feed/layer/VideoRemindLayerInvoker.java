/*
 * Replays a captured VideoRemindLayer.handleVipLayoutUpdate call from the stored layer and join
 * point.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class VideoRemindLayerInvoker extends JoinPointInvoker {
	public VideoRemindLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] state = this.args;
		VideoRemindLayer.handleVipLayoutUpdate((VideoRemindLayer) state[0], (JoinPoint) state[1]);
		// Always null; nothing from the target call is returned.
		return null;
	}
}
