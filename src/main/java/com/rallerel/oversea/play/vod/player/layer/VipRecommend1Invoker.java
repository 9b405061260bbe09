/*
 * Calls VipRecommendLayer$1.handleResult with the receiver, the VipRecommendEntity, two ints from
 * ArgConverter.toInt, a String, a Throwable and the JoinPoint, taken from state slots 0 to 6.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import org.aspectj.lang.JoinPoint;

public class VipRecommend1Invoker extends JoinPointInvoker {
	public VipRecommend1Invoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// A null in slot 5 passes the cast, so the body gets null rather than an exception.
		VipRecommendLayer$1.handleResult((VipRecommendLayer$1) state[0], (VipRecommendEntity) state[1], ArgConverter.toInt(state[2]), ArgConverter.toInt(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
		return null;
	}
}
