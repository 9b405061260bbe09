/*
 * Callback built by getUriStrFromDrawableResId: invoke passes the Context, the unboxed drawable ID
 * and the JoinPoint from state to buildResourceUri and returns its string.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 getUriStrFromDrawableResId 的原始方法体。
 */
public class ResourceUriCall extends JoinPointInvoker {

	public ResourceUriCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		return ErlangSceneLiveUtils.buildResourceUri((android.content.Context)(state[0]),ArgConverter.unboxInt(state[1]),(org.aspectj.lang.JoinPoint)(state[2]));
	}
}
