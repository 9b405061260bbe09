/*
 * Around-closure that replays ErlangLiveHotChatFragment.chatDataBody with the argument array
 * stored at construction.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatEntityInvoker extends AroundClosure {
	public HotChatEntityInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] args = this.state;
		// Slots are fixed as fragment, chat data, then join point; run ignores its params
		// argument.
		ErlangLiveHotChatFragment.chatDataBody((ErlangLiveHotChatFragment)args[0], (ErlangLiveChatDataEntity)args[1], (JoinPoint)args[2]);
		return null;
	}
}
