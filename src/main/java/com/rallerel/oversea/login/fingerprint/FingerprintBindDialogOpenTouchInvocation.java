package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Calls sendOpenTouchRequest with the {dialog, JoinPoint} array built in requestOpenTouch. run
 * declares Throwable because the target method does.
 */
public class FingerprintBindDialogOpenTouchInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintBindDialogOpenTouchInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		FingerprintBindDialog.sendOpenTouchRequest((FingerprintBindDialog) state[0], (JoinPoint) state[1]);
		return null;
	}
}
