/*
 * Callback built by getAdapterLiveSource: invoke reads the entity, definition and JoinPoint from
 * state, in the order the wrapper packed them, and returns the source findSourceByDefinition
 * picks.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 getAdapterLiveSource 的原始方法体。
 */
public class AdapterLiveSourceCall extends JoinPointInvoker {

	public AdapterLiveSourceCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		return ErlangSceneLiveUtils.findSourceByDefinition((com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity)(state[0]),(java.lang.String)(state[1]),(org.aspectj.lang.JoinPoint)(state[2]));
	}
}
