package com.rallerel.oversea.play.vod.report;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * State is [helper, String, join point]. getCdnSid_aroundBody0's result is returned unchanged.
 */
public class CdnLookupAspect extends AroundClosure {

	public CdnLookupAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		return VodCDNReportHelper.getCdnSid_aroundBody0((VodCDNReportHelper) state[0], (String) state[1], (JoinPoint) state[2]);
	}
}
