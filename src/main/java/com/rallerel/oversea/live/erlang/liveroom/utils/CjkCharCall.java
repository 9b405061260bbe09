/*
 * Callback built by isSecondChar: invoke unboxes the char in state[0], passes it with the
 * JoinPoint to isChineseChar, and boxes the boolean back for the aspect.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 isSecondChar 的原始方法体。
 */
public class CjkCharCall extends JoinPointInvoker {

	public CjkCharCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		return ArgConverter.boxBoolean(ErlangSceneLiveUtils.isChineseChar(ArgConverter.unboxChar(state[0]),(org.aspectj.lang.JoinPoint)(state[1])));
	}
}
