/*
 * Replays VodReportManager.reportAdCdn on captured arguments and returns null, since the call
 * yields nothing.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ManagerMetricAspect extends AroundClosure {

	public ManagerMetricAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are manager, String, int, int, join point.
		VodReportManager.reportAdCdn((VodReportManager) state[0], (String) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
		return null;
	}
}
