package app.report6;

import app.aspect.JoinPointInvoker;

import com.rallerel.mpdt.util.UeecReporterUtil;

import org.aspectj.lang.JoinPoint;

// Runs the woven reporter call with the arguments captured in the closure state.
public class TipLobBasicAspect  extends JoinPointInvoker {
	public TipLobBasicAspect(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		// The state holds two Strings, then the c_2 value. The reporter result is returned
		// unchanged.
		return UeecReporterUtil.getTipLobBasic(
			(String) state[0], 
			(String) state[1], 
			(JoinPoint) state[2]
		);
	}
}
