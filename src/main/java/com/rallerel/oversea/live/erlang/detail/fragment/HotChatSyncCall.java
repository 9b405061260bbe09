package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatSyncCall extends AroundClosure {
    public HotChatSyncCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Receiver and JoinPoint are taken from this.state, not from args; nothing from the call is
        // returned.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$closeShareDialog$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
