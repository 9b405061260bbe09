/*
 * Calls BarrageLayer$4.updateTimerBody with the receiver, the DanmakuTimer and the JoinPoint from
 * state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class BarrageLayerInner4JCall extends JoinPointInvoker {
	public BarrageLayerInner4JCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		BarrageLayer$4.updateTimerBody((BarrageLayer$4) state[0], (DanmakuTimer) state[1], (JoinPoint) state[2]);
		return null;
	}
}
