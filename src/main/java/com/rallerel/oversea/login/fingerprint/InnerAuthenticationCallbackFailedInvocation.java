package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Forwards the failure callback. state[0] is the callback and state[1] the JoinPoint. No result or
 * message is carried.
 */
public class InnerAuthenticationCallbackFailedInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public InnerAuthenticationCallbackFailedInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintAuthManager.InnerAuthenticationCallback.dispatchAuthFailed((FingerprintAuthManager.InnerAuthenticationCallback) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
