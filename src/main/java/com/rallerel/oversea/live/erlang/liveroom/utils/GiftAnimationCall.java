/*
 * Callback that casts state to an ErlangLiveSenderGiftHelper$1, an Animation and a JoinPoint,
 * passes them to that class's static hideGiftView, and returns null to the aspect.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 hideGiftView 的原始方法体。
 */
public class GiftAnimationCall extends JoinPointInvoker {

	public GiftAnimationCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		ErlangLiveSenderGiftHelper$1.hideGiftView((ErlangLiveSenderGiftHelper$1)(state[0]),(android.view.animation.Animation)(state[1]),(org.aspectj.lang.JoinPoint)(state[2]));
		return null;
	}
}
