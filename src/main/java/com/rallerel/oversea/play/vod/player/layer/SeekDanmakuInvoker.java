/*
 * Returns the result of BarrageLayer.seekDanmakuImpl, boxed by ArgConverter.box, with the layer in
 * state slot 0 and the JoinPoint in slot 1.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SeekDanmakuInvoker extends JoinPointInvoker {
	public SeekDanmakuInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return ArgConverter.box(BarrageLayer.seekDanmakuImpl((BarrageLayer) state[0], (JoinPoint) state[1]));
	}
}
