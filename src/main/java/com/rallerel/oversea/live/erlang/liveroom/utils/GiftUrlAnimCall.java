package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 loadGiftImage 的原始方法体。
 */
public class GiftUrlAnimCall extends JoinPointInvoker {

	public GiftUrlAnimCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) throws Throwable {
		// The state order is helper, String, join point. loadGiftImage returns nothing, so this
		// yields null.
		ErlangLiveSenderGiftHelper.loadGiftImage((ErlangLiveSenderGiftHelper)(state[0]),(java.lang.String)(state[1]),(org.aspectj.lang.JoinPoint)(state[2]));
		return null;
	}
}
