package com.rallerel.oversea.login.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Forwards the success callback. The state order is callback, AuthenticationResult, JoinPoint, and
 * it must match the array the caller builds, or the casts fail.
 */
public class InnerAuthenticationCallbackSucceededInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public InnerAuthenticationCallbackSucceededInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintAuthManager.InnerAuthenticationCallback.dispatchAuthSucceeded((FingerprintAuthManager.InnerAuthenticationCallback) state[0],
				(FingerprintManagerCompat.AuthenticationResult) state[1], (JoinPoint) state[2]);
		return null;
	}
}
