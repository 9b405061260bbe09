/*
 * Replays VodReportManager.reportAuthErrorFinish from captured state and returns null; Throwables
 * propagate.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerResumeAspect extends AroundClosure {

	public ManagerResumeAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.reportAuthErrorFinish((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
