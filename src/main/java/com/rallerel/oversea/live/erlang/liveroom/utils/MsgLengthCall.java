/*
 * Callback built by getMsgLength: invoke runs computeMsgLength on the string and JoinPoint held in
 * state and boxes the count, letting any Throwable pass through.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 getMsgLength 的原始方法体。
 */
public class MsgLengthCall extends JoinPointInvoker {

	public MsgLengthCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) throws Throwable {
		return ArgConverter.boxInt(ErlangSceneLiveUtils.computeMsgLength((java.lang.String)(state[0]),(org.aspectj.lang.JoinPoint)(state[1])));
	}
}
