/*
 * Replays VodReportManager.reportHeartbeatTick on captured arguments and returns null; Throwables
 * propagate.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerStatsAspect extends AroundClosure {

	public ManagerStatsAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, three ints via Conversions, join point; the order must match the
		// target's parameters.
		VodReportManager.reportHeartbeatTick((VodReportManager) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
		return null;
	}
}
