package app.report6;

import app.aspect.JoinPointInvoker;

import com.rallerel.mpdt.util.UeecReporterUtil;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

// Runs the woven reporter call with the arguments captured in the closure state.
public class ReportLobEventAspect  extends JoinPointInvoker {
	public ReportLobEventAspect(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		// The state holds a String, a HashMap, then the c_2 value. A wrong order fails at the
		// cast.
		UeecReporterUtil.reportLobEvent(
			(String) state[0], 
			(HashMap) state[1], 
			(JoinPoint) state[2]
		);
		// The reporter call returns nothing, so the invocation yields null.
		return null;
	}
}
