/*
 * Replays VodReportManager.reportPlaySpeed on captured arguments and returns null; Throwables
 * propagate.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerProgressAspect extends AroundClosure {

	public ManagerProgressAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, float via Conversions.floatValue, join point.
		VodReportManager.reportPlaySpeed((VodReportManager) state[0], Conversions.floatValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
