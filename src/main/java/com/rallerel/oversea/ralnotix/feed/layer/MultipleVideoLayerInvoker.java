/*
 * Replays a captured MultipleVideoLayer.logPositionImpl call. The stored slots are the layer, an
 * int, a String and the join point.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

public class MultipleVideoLayerInvoker extends JoinPointInvoker {
	public MultipleVideoLayerInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] state = this.args;
		// Slot 2 is cast, so it must be a String or null.
		MultipleVideoLayer.logPositionImpl((MultipleVideoLayer) state[0], ArgConverter.toInt(state[1]), (String) state[2], (JoinPoint) state[3]);
		return null;
	}
}
