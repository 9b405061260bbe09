package com.rallerel.oversea.login.fingerprint;

import com.rallerel.oversea.login.entity.OpenTouchEntity;
import org.aspectj.lang.JoinPoint;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;

/**
 * Calls FingerprintBindDialog$1.handleFailure with seven slots: callback, entity, two boxed ints
 * unboxed here, message, Throwable, JoinPoint. Reordering any slot breaks the casts.
 */
public class FingerprintBindDialogFailureInvocation extends JoinPointInvoker {

	/**
	 * Constructs an invocation object with the target, arguments and JoinPoint of the woven method.
	 *
	 * @param args Target, arguments and JoinPoint of the woven method.
	 */
	public FingerprintBindDialogFailureInvocation(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		FingerprintBindDialog$1.handleFailure((FingerprintBindDialog$1) state[0], (OpenTouchEntity) state[1], ArgConverter.unboxInt(state[2]),
				ArgConverter.unboxInt(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
		return null;
	}
}
