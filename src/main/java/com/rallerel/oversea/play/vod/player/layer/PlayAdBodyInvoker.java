/*
 * Calls AdLayer.playAdBody with the layer in state slot 0 and the JoinPoint in slot 1, and lets
 * any Throwable propagate.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayAdBodyInvoker extends JoinPointInvoker {
	public PlayAdBodyInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		AdLayer.playAdBody((AdLayer) state[0], (JoinPoint) state[1]);
		return null;
	}
}
