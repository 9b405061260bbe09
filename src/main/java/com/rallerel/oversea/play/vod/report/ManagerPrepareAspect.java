/*
 * Replays VodReportManager.reportSourceConsume from captured state and returns null; run's args
 * are ignored.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerPrepareAspect extends AroundClosure {

	public ManagerPrepareAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.reportSourceConsume((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
