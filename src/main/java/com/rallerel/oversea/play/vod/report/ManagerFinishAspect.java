/*
 * Replays VodReportManager.reportVodComplete on captured state and returns null.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerFinishAspect extends AroundClosure {

	public ManagerFinishAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.reportVodComplete((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
