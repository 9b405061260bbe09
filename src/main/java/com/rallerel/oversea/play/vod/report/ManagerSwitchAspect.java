/*
 * Replays VodReportManager.reportAuthError on captured arguments and returns null, since the call
 * yields nothing.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerSwitchAspect extends AroundClosure {

	public ManagerSwitchAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, int, int, String, join point.
		VodReportManager.reportAuthError((VodReportManager) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3], (JoinPoint) state[4]);
		return null;
	}
}
