package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Calls showProgressBar. state is the {dialog, JoinPoint} array built in showLoading.
 */
public class FingerprintBindDialogProgressInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintBindDialogProgressInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintBindDialog.showProgressBar((FingerprintBindDialog) state[0], (JoinPoint) state[1]);
		return null;
	}
}
