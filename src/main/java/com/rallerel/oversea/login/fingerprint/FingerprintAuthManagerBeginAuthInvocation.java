package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;

/**
 * Boxes the result of beginAuth. Unlike most invocations here, run declares Throwable because
 * beginAuth may throw. state holds the manager, then the JoinPoint.
 */
public class FingerprintAuthManagerBeginAuthInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintAuthManagerBeginAuthInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		return ArgConverter.boxBoolean(FingerprintAuthManager.beginAuth((FingerprintAuthManager) state[0], (JoinPoint) state[1]));
	}
}
