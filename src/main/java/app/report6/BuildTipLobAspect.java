package app.report6;

import app.aspect.JoinPointInvoker;

import com.rallerel.mpdt.util.UeecReporterUtil;

import org.aspectj.lang.JoinPoint;

// Runs the woven reporter call with the arguments captured in the closure state.
public class BuildTipLobAspect  extends JoinPointInvoker {
	public BuildTipLobAspect(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		// The state holds four Strings in order, then the c_2 value. The built result is returned
		// to the caller.
		return UeecReporterUtil.buildTipLob(
			(String) state[0], 
			(String) state[1], 
			(String) state[2], 
			(String) state[3], 
			(JoinPoint) state[4]
		);
	}
}
