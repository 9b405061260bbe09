/*
 * Calls RemindLayer.sendReportRequest from an AspectJ AroundClosure's run, passing the layer, a
 * String and the join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerReportRequestAdvice extends AroundClosure {
	public RemindLayerReportRequestAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		RemindLayer.sendReportRequest((RemindLayer) this.state[0], (java.lang.String) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
