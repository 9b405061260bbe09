package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class HotChatVoidCall extends a_2 {
    public HotChatVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // The args parameter is not read; the receiver and JoinPoint come from this.a, and null is
        // returned.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$shareLiveRoom$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
