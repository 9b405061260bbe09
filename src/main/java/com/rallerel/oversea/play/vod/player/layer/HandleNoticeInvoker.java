/*
 * Calls AdLayer.handleNotice with the layer, the VodMessage and the JoinPoint from state slots 0
 * to 2, and lets any Throwable propagate.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import app.vod.VodMessage;
import org.aspectj.lang.JoinPoint;

public class HandleNoticeInvoker extends JoinPointInvoker {
	public HandleNoticeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		AdLayer.handleNotice((AdLayer) state[0], (VodMessage) state[1], (JoinPoint) state[2]);
		return null;
	}
}
