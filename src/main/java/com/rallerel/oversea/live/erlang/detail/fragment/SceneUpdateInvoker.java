package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;

public class SceneUpdateInvoker extends y00.a_2 {
	public SceneUpdateInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] params) {
		Object[] args = this.a;
		// args[0] must be the scene fragment and args[1] the join point.
		ErlangSceneLiveDetailFragment.updateBody((ErlangSceneLiveDetailFragment) args[0], (JoinPoint)args[1]);
		return null;
	}
}
