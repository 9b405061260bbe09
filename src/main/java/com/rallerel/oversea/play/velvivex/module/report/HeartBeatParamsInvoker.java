package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Calls buildHeartBeatParams with the stored reporter, the second stored value converted by
 * Conversions.intValue, then the join point.
 */
public class HeartBeatParamsInvoker extends AroundClosure {

	public HeartBeatParamsInvoker(Object[] args) {
		super(args);
	}

	@Override public Object run(Object[] args) throws Throwable {
		Object[] args1 = state;
		return NBBigDataReporter.buildHeartBeatParams(
				(NBBigDataReporter) args1[0],
				Conversions.intValue(args1[1]),
				(JoinPoint) args1[2]);
	}

}
