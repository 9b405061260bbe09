/*
 * Replays a call to VodBigDataReportHelper.buildOfflineHeartBeatData from a stored argument array
 * and returns its result. run ignores its own args.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class BigDataEventAspect extends AroundClosure {

	public BigDataEventAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are helper, int, String, boolean, join point; reordering them would break the
		// casts.
		return VodBigDataReportHelper.buildOfflineHeartBeatData((VodBigDataReportHelper) state[0], Conversions.intValue(state[1]), (String) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
	}
}
