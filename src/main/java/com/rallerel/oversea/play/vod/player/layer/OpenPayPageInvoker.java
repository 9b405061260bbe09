/*
 * Calls AdLayer.openPayPage with the layer, a String and the JoinPoint from state slots 0 to 2,
 * and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OpenPayPageInvoker extends JoinPointInvoker {
	public OpenPayPageInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		AdLayer.openPayPage((AdLayer) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
}
