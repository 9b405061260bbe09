/*
 * Replays VodReportManager.reportSeekPosition on captured state and returns null.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerStopAspect extends AroundClosure {

	public ManagerStopAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.reportSeekPosition((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
