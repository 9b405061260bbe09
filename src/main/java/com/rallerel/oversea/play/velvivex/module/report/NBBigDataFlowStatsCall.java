/*
 * Closure whose run ignores its own args and passes the stored state (reporter, RequestParams and
 * JoinPoint at indexes 0 to 2) to putFlowStats, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import aspectinternal.AroundClosure;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

public class NBBigDataFlowStatsCall extends AroundClosure
{
	public NBBigDataFlowStatsCall(Object[] args) { super(args); }

	@Override
	public Object run(Object[] args)
	{
		Object[] stateArgs = this.state;
		NBBigDataReporter.putFlowStats((NBBigDataReporter)stateArgs[0], (RequestParams)stateArgs[1], (JoinPoint)stateArgs[2]);
		return null;
	}
}
