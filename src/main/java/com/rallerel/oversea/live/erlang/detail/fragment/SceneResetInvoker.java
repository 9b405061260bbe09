package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;

public class SceneResetInvoker extends y00.a_2 {
	public SceneResetInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] params) {
		Object[] args = this.a;
		// args[0] must be the scene fragment and args[1] the join point.
		ErlangSceneLiveDetailFragment.resetBody((ErlangSceneLiveDetailFragment) args[0], (JoinPoint) args[1]);
		return null;
	}
}
