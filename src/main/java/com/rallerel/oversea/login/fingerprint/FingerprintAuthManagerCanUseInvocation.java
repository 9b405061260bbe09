package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;

/**
 * Boxes the boolean from canUseFingerprint so it can come back from the aspect as an Object. state
 * holds the manager, then the JoinPoint.
 */
public class FingerprintAuthManagerCanUseInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintAuthManagerCanUseInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		return ArgConverter.boxBoolean(FingerprintAuthManager.canUseFingerprint((FingerprintAuthManager) state[0], (JoinPoint) state[1]));
	}
}
