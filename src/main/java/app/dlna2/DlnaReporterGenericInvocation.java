/*
 * Adapts DLNAReporter.reportActionBody to JoinPointInvoker. state holds the DLNAReporter, a value
 * converted to int by ArgConverter, a String and the JoinPoint; run ignores values and returns
 * null.
 */
package app.dlna2;

import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DlnaReporterGenericInvocation extends JoinPointInvoker {

	public DlnaReporterGenericInvocation(Object[] obj) {
		super(obj);
	}

	@Override
	public Object run(Object[] values) {
		DLNAReporter.reportActionBody((DLNAReporter) state[0], ArgConverter.toInt(state[1]), (String) state[2], (JoinPoint) state[3]);
		return null;
	}
}
