/*
 * Closure whose run ignores its own args, passes the stored reporter and JoinPoint (indexes 0 and
 * 1) to buildOfflineBeatData and returns that result.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import aspectinternal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NBBigDataOfflineBeatCall extends AroundClosure
{
	public NBBigDataOfflineBeatCall(Object[] args) { super(args); }

	@Override
	public Object run(Object[] args)
	{
		Object o = null;
		Object[] stateArgs = this.state;
		o = NBBigDataReporter.buildOfflineBeatData((NBBigDataReporter)stateArgs[0], (JoinPoint)stateArgs[1]);
		return o;
	}
}
