/*
 * Replays VodBigDataReportHelper.fillFlowData from captured state; the call gives no value, so run
 * yields null.
 */
package com.rallerel.oversea.play.vod.report;

import aspectinternal.AroundClosure;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

public class BigDataParamsAspect extends AroundClosure {

	public BigDataParamsAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are helper, RequestParams, join point.
		VodBigDataReportHelper.fillFlowData((VodBigDataReportHelper) state[0], (RequestParams) state[1], (JoinPoint) state[2]);
		return null;
	}
}
