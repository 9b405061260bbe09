/*
 * Callback built by isVaildLiveSource: invoke casts state[0] to the source entity, runs
 * hasPlayableSource with the JoinPoint, and boxes the result; a Throwable from its nested wrapper
 * call passes through.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 isVaildLiveSource 的原始方法体。
 */
public class VaildLiveSourceCall extends JoinPointInvoker {

	public VaildLiveSourceCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) throws Throwable {
		return ArgConverter.boxBoolean(ErlangSceneLiveUtils.hasPlayableSource((com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity)(state[0]),(org.aspectj.lang.JoinPoint)(state[1])));
	}
}
