/*
 * Calls RemindLayer.InternalHandler.findPreviewPlayingText from an AspectJ AroundClosure's run and
 * returns its result unchanged, reading the handler and join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerHandlerPreviewTextAdvice extends AroundClosure {
	public RemindLayerHandlerPreviewTextAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		return RemindLayer.InternalHandler.findPreviewPlayingText((RemindLayer.InternalHandler) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
	}
}
