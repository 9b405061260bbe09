/*
 * Replays VodReportManager.reportAuthResult on captured arguments and returns null, as the call
 * yields nothing.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerSessionAspect extends AroundClosure {

	public ManagerSessionAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, int, int, String, boolean, join point; the order must match the
		// target's parameters.
		VodReportManager.reportAuthResult((VodReportManager) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3], Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
		return null;
	}
}
