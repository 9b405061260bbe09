package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

public class HotChatEntityInvoker extends y00.a_2 {
	public HotChatEntityInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] params) throws Throwable {
		Object[] args = this.a;
		// args must hold the fragment, the chat entity and the join point in this order. Any other
		// type fails the cast.
		ErlangLiveHotChatFragment.chatDataBody((ErlangLiveHotChatFragment)args[0], (ErlangLiveChatDataEntity)args[1], (JoinPoint)args[2]);
		return null;
	}
}
