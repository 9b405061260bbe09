/*
 * Replays VodReportManager.reportSpeedTouch on captured arguments and returns null; Throwables
 * propagate.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerSeekAspect extends AroundClosure {

	public ManagerSeekAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, boolean via Conversions, join point.
		VodReportManager.reportSpeedTouch((VodReportManager) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
