/*
 * Around-closure whose run calls ErlangSceneLiveDetailFragment.resetBody with the stored fragment
 * and join point.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneResetInvoker extends AroundClosure {
	public SceneResetInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		Object[] args = this.state;
		// Slot 0 is the fragment, slot 1 the join point.
		ErlangSceneLiveDetailFragment.resetBody((ErlangSceneLiveDetailFragment) args[0], (JoinPoint) args[1]);
		return null;
	}
}
