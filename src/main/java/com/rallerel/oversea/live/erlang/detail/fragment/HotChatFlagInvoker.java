package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotChatFlagInvoker extends AroundClosure {
	public HotChatFlagInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		Object[] args = this.state;
		// args[1] goes through Conversions.booleanValue before reaching flagBody, and args[2] must be the join point.
		ErlangLiveHotChatFragment.flagBody((ErlangLiveHotChatFragment)args[0], Conversions.booleanValue(args[1]), (JoinPoint) args[2])
;		return null;
	}
}
