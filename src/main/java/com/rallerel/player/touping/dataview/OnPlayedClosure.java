/*
 * Around-closure whose run ignores its argument and calls DLNAObserver.onPlayedBody with the
 * observer and join point held in state slots 0 and 1.
 */
package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnPlayedClosure extends AroundClosure {
	public OnPlayedClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DLNAObserver.onPlayedBody((DLNAObserver) state[0], (JoinPoint) state[1]);
		return null;
	}
}
