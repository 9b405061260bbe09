package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Calls endAuth and returns null, since there is no result to pass back. state holds the manager,
 * then the JoinPoint.
 */
public class FingerprintAuthManagerEndAuthInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintAuthManagerEndAuthInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintAuthManager.endAuth((FingerprintAuthManager) state[0], (JoinPoint) state[1]);
		return null;
	}
}
