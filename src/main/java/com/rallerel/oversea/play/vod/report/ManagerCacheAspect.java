/*
 * Replays VodReportManager.reportSourceRequest from captured state and returns null; run's own
 * args are ignored.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerCacheAspect extends AroundClosure {

	public ManagerCacheAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.reportSourceRequest((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
