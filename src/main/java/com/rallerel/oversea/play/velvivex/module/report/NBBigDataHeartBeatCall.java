/*
 * Closure whose run ignores its own args and passes the stored reporter at index 0, index 1
 * converted by Conversions.longValue and the JoinPoint at 2 to buildHeartBeatParams, returning its
 * result.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;
import org.aspectj.lang.JoinPoint;

public class NBBigDataHeartBeatCall extends AroundClosure
{
	public NBBigDataHeartBeatCall(Object[] args) { super(args); }

	@Override
	public Object run(Object[] args) throws Throwable
	{
		Object o = null;
		Object[] stateArgs = this.state;
		o = NBBigDataReporter.buildHeartBeatParams((NBBigDataReporter)stateArgs[0], Conversions.longValue(stateArgs[1]), (JoinPoint)stateArgs[2]);
		return o;
	}
}
