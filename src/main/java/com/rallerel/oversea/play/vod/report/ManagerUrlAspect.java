/*
 * Replays VodReportManager.sendPvSource on captured arguments and returns null; Throwables
 * propagate.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerUrlAspect extends AroundClosure {

	public ManagerUrlAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, String, join point.
		VodReportManager.sendPvSource((VodReportManager) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
}
