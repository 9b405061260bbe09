package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Returns the object built by buildCryptoObject unchanged. state[0] is the manager and state[1]
 * the JoinPoint.
 */
public class FingerprintAuthManagerCryptoInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintAuthManagerCryptoInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		return FingerprintAuthManager.buildCryptoObject((FingerprintAuthManager) state[0], (JoinPoint) state[1]);
	}
}
