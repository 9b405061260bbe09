/*
 * Callback passed to the aspect by getActStar(ErlangStarListEntity): invoke ignores its args,
 * casts state[0] and state[1] back to the entity and JoinPoint, and returns getActStarFromEntity's
 * result.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 getActStar(ErlangStarListEntity) 的原始方法体。
 */
public class ActStarEntityCall extends JoinPointInvoker {

	public ActStarEntityCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) throws Throwable {
		return ErlangSceneLiveUtils.getActStarFromEntity((com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity)(state[0]),(org.aspectj.lang.JoinPoint)(state[1]));
	}
}
