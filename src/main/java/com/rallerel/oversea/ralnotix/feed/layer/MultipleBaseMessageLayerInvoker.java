/*
 * Replays a captured MultipleBaseMessageLayer.handleLive call, with the stored layer in slot 0 and
 * the join point in slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class MultipleBaseMessageLayerInvoker extends JoinPointInvoker {
	public MultipleBaseMessageLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] state = this.args;
		MultipleBaseMessageLayer.handleLive((MultipleBaseMessageLayer) state[0], (JoinPoint) state[1]);
		// Always null; any result of handleLive is discarded.
		return null;
	}
}
