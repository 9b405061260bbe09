/*
 * Replays a captured GoodsVideoLayer.handleJoinPoint call from stored slots: the layer, then the
 * join point.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class GoodsVideoLayerInvoker extends JoinPointInvoker {
	public GoodsVideoLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] state = this.args;
		GoodsVideoLayer.handleJoinPoint((GoodsVideoLayer) state[0], (JoinPoint) state[1]);
		// No result is passed back; run always returns null.
		return null;
	}
}
