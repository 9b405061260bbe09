/*
 * Replays VodReportManager.reportFirstFrameConsume on captured arguments and returns null, as the
 * call has no result.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerNetworkAspect extends AroundClosure {

	public ManagerNetworkAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, long via Conversions.longValue, join point.
		VodReportManager.reportFirstFrameConsume((VodReportManager) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
