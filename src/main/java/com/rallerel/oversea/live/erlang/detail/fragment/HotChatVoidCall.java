package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatVoidCall extends AroundClosure {
    public HotChatVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not read; the receiver and JoinPoint come from this.state, and null is
        // returned.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$shareLiveRoom$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
