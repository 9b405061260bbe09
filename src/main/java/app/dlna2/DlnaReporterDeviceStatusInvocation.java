/*
 * Adapts DLNAReporter.selectedMessageActionBody to JoinPointInvoker: state must hold the
 * DLNAReporter, a String message and the JoinPoint in that order, and run ignores values and
 * returns null.
 */
package app.dlna2;

import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;

import app.aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DlnaReporterDeviceStatusInvocation extends JoinPointInvoker {

	public DlnaReporterDeviceStatusInvocation(Object[] obj) {
		super(obj);
	}

	@Override
	public Object run(Object[] values) throws Throwable {
		DLNAReporter.selectedMessageActionBody((DLNAReporter) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
}
