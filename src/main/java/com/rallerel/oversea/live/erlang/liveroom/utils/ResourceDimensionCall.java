/*
 * Callback built by getResourceDimension: invoke unboxes the resource ID from state[0], runs
 * computeResourceDimension with the JoinPoint, and boxes the pixel size for the aspect.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 getResourceDimension 的原始方法体。
 */
public class ResourceDimensionCall extends JoinPointInvoker {

	public ResourceDimensionCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		return ArgConverter.boxInt(ErlangSceneLiveUtils.computeResourceDimension(ArgConverter.unboxInt(state[0]),(org.aspectj.lang.JoinPoint)(state[1])));
	}
}
