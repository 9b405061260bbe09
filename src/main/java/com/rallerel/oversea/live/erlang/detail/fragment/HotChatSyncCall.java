package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class HotChatSyncCall extends a_2 {
    public HotChatSyncCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Receiver and JoinPoint are taken from this.a, not from args; nothing from the call is
        // returned.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$closeShareDialog$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
