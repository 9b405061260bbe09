package com.rallerel.oversea.login.fingerprint;

import com.rallerel.oversea.login.entity.OpenTouchEntity;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Calls FingerprintBindDialog$1.handleSuccess. The state order is callback, OpenTouchEntity,
 * JoinPoint, and it must match the caller's array.
 */
public class FingerprintBindDialogHideInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintBindDialogHideInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintBindDialog$1.handleSuccess((FingerprintBindDialog$1) state[0], (OpenTouchEntity) state[1], (JoinPoint) state[2]);
		return null;
	}
}
