package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class HotChatRefreshCall extends a_2 {
    public HotChatRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Two slots only, the fragment and the JoinPoint; any further entries in this.a are
        // ignored.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$syncInputTextAndDismiss$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
