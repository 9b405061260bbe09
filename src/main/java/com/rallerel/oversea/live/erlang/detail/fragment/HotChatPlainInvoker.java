/*
 * Around-closure whose run calls ErlangLiveHotChatFragment.plainBody with the fragment and join
 * point held in its state.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatPlainInvoker extends AroundClosure {
	public HotChatPlainInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		Object[] args = this.state;
		// Slot 0 must be the fragment and slot 1 the join point.
		ErlangLiveHotChatFragment.plainBody((ErlangLiveHotChatFragment) args[0], (JoinPoint)args[1]);
		return null;
	}
}
