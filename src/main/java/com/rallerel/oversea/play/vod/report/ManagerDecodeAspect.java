/*
 * Replays VodReportManager.resetPvParamsAdvice from captured state and returns null; any Throwable
 * passes out of run.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ManagerDecodeAspect extends AroundClosure {

	public ManagerDecodeAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are manager, join point.
		VodReportManager.resetPvParamsAdvice((VodReportManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
