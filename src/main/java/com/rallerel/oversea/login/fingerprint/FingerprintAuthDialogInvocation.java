package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Calls FingerprintAuthDialog.setupDialog for the crash-guard aspect. state[0] is the dialog and
 * state[1] its JoinPoint.
 */
public class FingerprintAuthDialogInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintAuthDialogInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintAuthDialog.setupDialog((FingerprintAuthDialog) state[0], (JoinPoint) state[1]);
		return null;
	}
}
