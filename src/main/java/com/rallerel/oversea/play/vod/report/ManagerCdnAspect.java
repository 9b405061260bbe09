/*
 * Replays VodReportManager.reportAsyncRouter on the captured arguments and returns null, since the
 * call produces no value.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerCdnAspect extends AroundClosure {

	public ManagerCdnAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, two Strings, boolean, int, join point; the order must match the
		// target's parameters.
		VodReportManager.reportAsyncRouter((VodReportManager) state[0], (String) state[1], (String) state[2], Conversions.booleanValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
		return null;
	}
}
