/*
 * Calls AdLayer.handleNetworkChange with the layer, an int converted by ArgConverter.toInt and the
 * JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class HandleNetworkChangeInvoker extends JoinPointInvoker {
	public HandleNetworkChangeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		AdLayer.handleNetworkChange((AdLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
