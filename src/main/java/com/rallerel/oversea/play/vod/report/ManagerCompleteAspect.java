/*
 * Replays VodReportManager.reportRouterEmpty from captured state and returns null, as the call
 * gives no value.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerCompleteAspect extends AroundClosure {

	public ManagerCompleteAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.reportRouterEmpty((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
