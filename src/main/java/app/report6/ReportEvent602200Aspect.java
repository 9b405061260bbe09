package app.report6;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.mpdt.util.UeecReporterUtil;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

// Runs the woven reporter call with the arguments captured in the closure state.
public class ReportEvent602200Aspect  extends JoinPointInvoker {
	public ReportEvent602200Aspect(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		// The state order is fixed: a boxed number to unbox, a String, a HashMap, then the c_2
		// value.
		UeecReporterUtil.reportEvent602200(
			ArgConverter.unbox(state[0]), 
			(String) state[1], 
			(HashMap) state[2], 
			(JoinPoint) state[3]
		);
		// The reporter call returns nothing, so the invocation yields null.
		return null;
	}
}
