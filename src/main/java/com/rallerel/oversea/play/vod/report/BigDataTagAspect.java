/*
 * Replays VodBigDataReportHelper.buildPlaySpeedEndData from captured arguments and returns its
 * result, ignoring run's own args.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class BigDataTagAspect extends AroundClosure {

	public BigDataTagAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are helper, String, boolean, join point.
		return VodBigDataReportHelper.buildPlaySpeedEndData((VodBigDataReportHelper) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
	}
}
