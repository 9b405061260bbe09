/*
 * Callback that casts state to an ErlangLiveSenderGiftHelper, an ImageView and a JoinPoint, runs
 * the static runGiftViewAnim with them, and returns null.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;

/**
 * 切面回调：执行 runGiftViewAnim 的原始方法体。
 */
public class GiftViewAnimCall extends JoinPointInvoker {

	public GiftViewAnimCall(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke (Object[] args) {
		ErlangLiveSenderGiftHelper.runGiftViewAnim((ErlangLiveSenderGiftHelper)(state[0]),(android.widget.ImageView)(state[1]),(org.aspectj.lang.JoinPoint)(state[2]));
		return null;
	}
}
