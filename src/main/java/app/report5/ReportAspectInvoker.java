/*
 * Routes a join point call to BaseReportCallback.isP2pAllowed. invoke ignores its own argument and
 * casts the inherited state array, slot 0 to the callback and slot 1 to the JoinPoint; any other
 * layout makes those casts throw.
 */
package app.report5;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.report.callback.BaseReportCallback;

import org.aspectj.lang.JoinPoint;

public class ReportAspectInvoker extends JoinPointInvoker
{
	public ReportAspectInvoker(Object[] params) {
		super(params);
	}

	@Override
	public Object invoke(Object[] params) {
		Object[] p = state;
		return ArgConverter.toObject(BaseReportCallback.isP2pAllowed((BaseReportCallback)p[0], (JoinPoint)p[1]));
	}
}
