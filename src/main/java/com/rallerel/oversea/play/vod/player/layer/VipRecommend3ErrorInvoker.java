/*
 * Calls VipRecommendLayer$3.onErrorBody with the receiver in state slot 0 and the JoinPoint in
 * slot 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommend3ErrorInvoker extends JoinPointInvoker {
	public VipRecommend3ErrorInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VipRecommendLayer$3.onErrorBody((VipRecommendLayer$3) state[0], (JoinPoint) state[1]);
		return null;
	}
}
