/*
 * Closure whose run ignores its own args, passes the stored reporter, RequestParams and JoinPoint
 * (indexes 0 to 2) to fillVodPlayParams and returns what that call gives back.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import aspectinternal.AroundClosure;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

public class NBBigDataVodPlayCall extends AroundClosure
{
	public NBBigDataVodPlayCall(Object[] args) { super(args); }

	@Override
	public Object run(Object[] args) throws Throwable
	{
		Object o = null;
		Object[] stateArgs = this.state;
		o = NBBigDataReporter.fillVodPlayParams((NBBigDataReporter)stateArgs[0], (RequestParams)stateArgs[1], (JoinPoint)stateArgs[2]);
		return o;
	}
}
