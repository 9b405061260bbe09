package app.report6;

import app.aspect.JoinPointInvoker;

import com.rallerel.mpdt.util.UeecReporterUtil;

import org.aspectj.lang.JoinPoint;

// Runs the woven reporter call with the arguments captured in the closure state.
public class ReportSystemEventAspect  extends JoinPointInvoker {
	public ReportSystemEventAspect(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		// The state holds one String, then the c_2 value. A wrong order fails at the cast.
		UeecReporterUtil.reportSystemEvent(
			(String) state[0], 
			(JoinPoint) state[1]
		);
		// The reporter call returns nothing, so the invocation yields null.
		return null;
	}
}
