/*
 * Calls VipRecommendLayer$1.handleResponse with the receiver, the HttpResponseObject, an uncast
 * slot 2, a Throwable and the JoinPoint, taken from state slots 0 to 4.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.cyvenor.task.http.HttpResponseObject;
import org.aspectj.lang.JoinPoint;

public class VipRecommend1ResponseInvoker extends JoinPointInvoker {
	public VipRecommend1ResponseInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot 2 is handed over as a plain Object, so no cast can fail on it here.
		VipRecommendLayer$1.handleResponse((VipRecommendLayer$1) state[0], (HttpResponseObject) state[1], state[2], (Throwable) state[3], (JoinPoint) state[4]);
		return null;
	}
}
