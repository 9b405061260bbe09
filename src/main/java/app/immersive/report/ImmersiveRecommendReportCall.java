/*
 * Routes an intercepted call to ImmersiveRecommendReporter.sendHeartBeat. invoke unpacks state as
 * the reporter, two values that ArgConverter turns into longs, and the JoinPoint, then returns
 * null.
 */
package app.immersive.report;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.immersive.report.ImmersiveRecommendReporter;

import org.aspectj.lang.JoinPoint;

public class ImmersiveRecommendReportCall extends JoinPointInvoker {

	public ImmersiveRecommendReportCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		ImmersiveRecommendReporter.sendHeartBeat((ImmersiveRecommendReporter) state[0], ArgConverter.toLong(state[1]), ArgConverter.toLong(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
