/*
 * Adapts DLNAReporter.changeDeviceActionBody to JoinPointInvoker: state[0] must hold the
 * DLNAReporter and state[1] the JoinPoint, and run ignores values and returns null.
 */
package app.dlna2;

import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;

import app.aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DlnaReporterChangeDeviceInvocation extends JoinPointInvoker {

	public DlnaReporterChangeDeviceInvocation(Object[] obj) {
		super(obj);
	}

	@Override
	public Object run(Object[] values) throws Throwable {
		DLNAReporter.changeDeviceActionBody((DLNAReporter) state[0], (JoinPoint) state[1]);
		return null;
	}
}
