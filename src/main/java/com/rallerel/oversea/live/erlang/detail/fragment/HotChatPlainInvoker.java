package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;

public class HotChatPlainInvoker extends y00.a_2 {
	public HotChatPlainInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] params) {
		Object[] args = this.a;
		// args[0] must be the hot chat fragment and args[1] the join point.
		ErlangLiveHotChatFragment.plainBody((ErlangLiveHotChatFragment) args[0], (JoinPoint)args[1]);
		return null;
	}
}
