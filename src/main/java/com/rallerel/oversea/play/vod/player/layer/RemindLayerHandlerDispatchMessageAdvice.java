package com.rallerel.oversea.play.vod.player.layer;

import android.os.Message;

public class RemindLayerHandlerDispatchMessageAdvice extends b80.a_2 {
	public RemindLayerHandlerDispatchMessageAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// The handler itself sits in slot 0, and the Message in slot 1 is passed through without
		// inspection.
		RemindLayer.InternalHandler.dispatchMessage((RemindLayer.InternalHandler) this.a[0], (Message) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
