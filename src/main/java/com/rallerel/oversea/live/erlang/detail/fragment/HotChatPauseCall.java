package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatPauseCall extends AroundClosure {
    public HotChatPauseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is never read; the fragment and JoinPoint come from this.state, then null
        // returns.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$onPause$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
