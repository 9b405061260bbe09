/*
 * Replays VodReportManager.reportPlayEventType with the captured manager and int, returning null
 * as there is no result.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerDurationAspect extends AroundClosure {

	public ManagerDurationAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, int via Conversions, join point.
		VodReportManager.reportPlayEventType((VodReportManager) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
