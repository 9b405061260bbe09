/*
 * Calls AdLayer.jumpByUrlBody with the layer, two Strings, an int from ArgConverter.toInt and the
 * JoinPoint, taken from state slots 0 to 4.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class JumpByUrlInvoker extends JoinPointInvoker {
	public JumpByUrlInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		AdLayer.jumpByUrlBody((AdLayer) state[0], (String) state[1], (String) state[2], ArgConverter.toInt(state[3]), (JoinPoint) state[4]);
		return null;
	}
}
