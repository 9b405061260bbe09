/*
 * On invoke, calls voidBody with the fragment from state slot 0 and the JoinPoint from slot 1;
 * anything it throws propagates.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatVoidInvoker extends AdviceBase {
    public HotChatVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangLiveHotChatFragment.voidBody((ErlangLiveHotChatFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
