/*
 * Around-closure that replays ErlangSceneLiveDetailFragment.checkedBody with the fragment and join
 * point from its state.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneCheckedInvoker extends AroundClosure {
	public SceneCheckedInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] args = this.state;
		// Throwable is declared, so exceptions from checkedBody pass straight through.
		ErlangSceneLiveDetailFragment.checkedBody((ErlangSceneLiveDetailFragment)args[0], (JoinPoint)args[1]);
		return null;
	}
}
