/*
 * Replays VodBigDataReportHelper.buildBigDataHeartBeatParams from the captured argument array and
 * returns its result; any Throwable from it leaves run.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class BigDataSendAspect extends AroundClosure {

	public BigDataSendAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots are helper, String, int, boolean, join point.
		return VodBigDataReportHelper.buildBigDataHeartBeatParams((VodBigDataReportHelper) state[0], (String) state[1], Conversions.intValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
	}
}
