/*
 * Replays VodBigDataReportHelper.fillBigDataParam with arguments captured at construction and
 * returns what it produces; the args passed to run are not read.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

public class BigDataRequestAspect extends AroundClosure {

	public BigDataRequestAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are helper, RequestParams, String, int, boolean, join point; the primitives go
		// through Conversions.
		return VodBigDataReportHelper.fillBigDataParam((VodBigDataReportHelper) state[0], (RequestParams) state[1], (String) state[2], Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
	}
}
