/*
 * Calls RemindLayer.updateFullScreenMargins with the layer in state slot 0 and the JoinPoint in
 * slot 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UpdateFullScreenMarginsInvoker extends JoinPointInvoker {
	public UpdateFullScreenMarginsInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		RemindLayer.updateFullScreenMargins((RemindLayer) state[0], (JoinPoint) state[1]);
		return null;
	}
}
