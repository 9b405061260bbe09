/*
 * Calls RemindLayer.InternalHandler.dispatchMessage from an AspectJ AroundClosure's run, passing
 * the handler, an Android Message and the join point from its state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.os.Message;
import org.aspectj.runtime.internal.AroundClosure;

public class RemindLayerHandlerDispatchMessageAdvice extends AroundClosure {
	public RemindLayerHandlerDispatchMessageAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		RemindLayer.InternalHandler.dispatchMessage((RemindLayer.InternalHandler) this.state[0], (Message) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		// Returns null as the wrapped call is void.
		return null;
	}
}
