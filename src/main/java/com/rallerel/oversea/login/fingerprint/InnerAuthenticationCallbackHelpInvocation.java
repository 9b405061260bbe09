package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;

/**
 * Forwards the help callback. state[1] holds the code as a boxed int, which is unboxed here.
 * state[2] is the message and state[3] the JoinPoint.
 */
public class InnerAuthenticationCallbackHelpInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public InnerAuthenticationCallbackHelpInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintAuthManager.InnerAuthenticationCallback.dispatchAuthHelp((FingerprintAuthManager.InnerAuthenticationCallback) state[0],
				ArgConverter.unboxInt(state[1]), (CharSequence) state[2], (JoinPoint) state[3]);
		return null;
	}
}
