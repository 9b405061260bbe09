/*
 * Around-closure that replays ErlangLiveHotChatFragment.checkedBody using the fragment and join
 * point captured at construction.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatVoidInvoker2 extends AroundClosure {
	public HotChatVoidInvoker2(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] args = this.state;
		// run declares Throwable, so anything checkedBody throws reaches the caller.
		ErlangLiveHotChatFragment.checkedBody((ErlangLiveHotChatFragment)args[0], (JoinPoint) args[1]);
		return null;
	}
}
