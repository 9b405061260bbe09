package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class HotChatPauseCall extends a_2 {
    public HotChatPauseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // The args parameter is never read; the fragment and JoinPoint come from this.a, then null
        // returns.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$onPause$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
