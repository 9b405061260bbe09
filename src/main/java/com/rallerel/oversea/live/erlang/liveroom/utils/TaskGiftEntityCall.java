/*
 * Callback built by getTaskGiftEntity: invoke passes the product ID, the list and the JoinPoint
 * from state to findTaskGiftByProductId and returns its match or null.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 getTaskGiftEntity 的原始方法体。
 */
public class TaskGiftEntityCall extends JoinPointInvoker {

	public TaskGiftEntityCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		return ErlangSceneLiveUtils.findTaskGiftByProductId((java.lang.String)(state[0]),(java.util.List)(state[1]),(org.aspectj.lang.JoinPoint)(state[2]));
	}
}
