package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class BarrageLayerInner4LCall extends JoinPointInvoker {
	public BarrageLayerInner4LCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 1 must be a BaseDanmaku or null, else ClassCastException is thrown before the
		// body.
		BarrageLayer$4.danmakuShownBody((BarrageLayer$4) state[0], (BaseDanmaku) state[1], (JoinPoint) state[2]);
		return null;
	}
}
