package com.rallerel.oversea.play.vod.report;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import org.aspectj.lang.JoinPoint;

/**
 * State is [helper, PlayStartInfo, String, join point]. getCdnSid_aroundBody2's result is
 * returned unchanged.
 */
public class CdnInfoAspect extends AroundClosure {

	public CdnInfoAspect(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		return VodCDNReportHelper.getCdnSid_aroundBody2((VodCDNReportHelper) state[0], (PlayStartInfo) state[1], (String) state[2], (JoinPoint) state[3]);
	}
}
