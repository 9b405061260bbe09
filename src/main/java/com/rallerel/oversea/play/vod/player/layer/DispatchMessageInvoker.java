/*
 * Calls BarrageLayer.InnerHandler.dispatchMessage with the handler, the android Message and the
 * JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.os.Message;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DispatchMessageInvoker extends JoinPointInvoker {
	public DispatchMessageInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		BarrageLayer.InnerHandler.dispatchMessage((BarrageLayer.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
		return null;
	}
}
